package app.task;

/** Handed with a finished download to whoever takes its result; the downloader here passes none. */
public interface TaskCallback {
}
