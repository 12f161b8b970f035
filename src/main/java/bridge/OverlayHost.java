package bridge;

/** The screen layer the bridge's loading and toast calls draw on. */
public interface OverlayHost {
}
