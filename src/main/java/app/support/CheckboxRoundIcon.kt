package app.support

/**
 * Owner that StrongIcons names for the CheckboxRoundStrong getter's property reference (its declaring
 * class); IconProvider2 builds it into `iconcache.CheckboxRoundStrongCache`.
 */
object CheckboxRoundIcon
