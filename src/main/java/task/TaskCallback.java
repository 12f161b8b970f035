package task;

/** The game loader's name for {@link app.task.TaskCallback}. */
public interface TaskCallback extends app.task.TaskCallback {
}
