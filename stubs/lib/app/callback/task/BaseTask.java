package lib.app.callback.task;

/**
 * Stand-in for the task base class of an outside library that is not in the repo. No caller uses a
 * member of it (TpqsTask only extends it), so it has none.
 */
public class BaseTask {
}
