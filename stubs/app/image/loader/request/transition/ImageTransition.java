package app.image.loader.request.transition;

/** Replacement (see app.image.loader.ImageLoader): the transition of a loaded image (unused). */
public interface ImageTransition {
}
