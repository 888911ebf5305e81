package app.content

/**
 * The default of a composition local that its theme must provide: [kind] picks which. 22 is the
 * consent theme's colours (`ConsentTypography.localProvider`), 23 its logo (`ConsentShapes`), 24
 * its typography (`ConsentElevation`); read outside the theme, each fails and says which is missing.
 */
class DefaultValueFactory<T>(val kind: Int) : () -> T {
    override fun invoke(): T = when (kind) {
        22 -> error("CompositionLocal of the consent colours not present")
        23 -> error("CompositionLocal of the consent logo not present")
        24 -> error("CompositionLocal of the consent typography not present")
        else -> error("CompositionLocal not present")
    }
}
