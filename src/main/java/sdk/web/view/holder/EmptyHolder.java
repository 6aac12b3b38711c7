package sdk.web.view.holder;

/**
 * Has no fields or methods, so instances carry no state.
 */
public class EmptyHolder {
}
