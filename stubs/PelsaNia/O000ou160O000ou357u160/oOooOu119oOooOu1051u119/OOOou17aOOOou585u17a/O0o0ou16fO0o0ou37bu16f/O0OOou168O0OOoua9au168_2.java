package PelsaNia.O000ou160O000ou357u160.oOooOu119oOooOu1051u119.OOOou17aOOOou585u17a.O0o0ou16fO0o0ou37bu16f;

import PelsaNia.O000ou160O000ou357u160.oOooOu119oOooOu1051u119.OOOou17aOOOou585u17a.O0oO0u171O0oO0u199u171.oOooou11aoOooou44eu11a;
import app.image.loader.request.target.ImageTarget;
import app.image.loader.request.transition.ImageTransition;

/** Replacement for a renamed image-loader target: an app.image.loader ImageTarget. */
public abstract class O0OOou168O0OOoua9au168_2 extends ImageTarget {
    public abstract void oOoooĚoOoooюĚ(Object resource, oOooou11aoOooou44eu11a transition);

    @Override
    public void onImageLoaded(Object resource, ImageTransition transition) {
        oOoooĚoOoooюĚ(resource, null);
    }
}
