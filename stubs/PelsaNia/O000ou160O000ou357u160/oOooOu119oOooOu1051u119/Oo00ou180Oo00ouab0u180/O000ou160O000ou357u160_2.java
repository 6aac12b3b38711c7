package PelsaNia.O000ou160O000ou357u160.oOooOu119oOooOu1051u119.Oo00ou180Oo00ouab0u180;

import java.util.concurrent.Executor;

import app.image.loader.util.LoadPriority;

/** Replacement for a renamed image-loader class: its executor is app.image.loader's. */
public final class O000ou160O000ou357u160_2 {
    public static final Executor oOooOęoOooOၑę = LoadPriority.defaultExecutor;
}
