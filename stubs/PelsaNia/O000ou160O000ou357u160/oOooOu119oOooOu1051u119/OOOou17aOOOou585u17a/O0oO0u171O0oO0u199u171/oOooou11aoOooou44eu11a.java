package PelsaNia.O000ou160O000ou357u160.oOooOu119oOooOu1051u119.OOOou17aOOOou585u17a.O0oO0u171O0oO0u199u171;

/** Replacement for a renamed image-loader interface (see app.image.loader): not used. */
public interface oOooou11aoOooou44eu11a {
}
