/*
 * Holder of eight corner shapes, each taken from the matching ShapeDefaults entry when
 * constructed. Equality, hashing and text form are all built field by field over those eight
 * shapes, so two schemes with equal shapes compare and hash as equal.
 */
package ui.layout

import androidx.compose.foundation.shape.CornerBasedShape

public class ShapeScheme {
    public val extraSmall: CornerBasedShape = ShapeDefaults.extraSmall
    public val small: CornerBasedShape = ShapeDefaults.small
    public val medium: CornerBasedShape = ShapeDefaults.medium
    public val large: CornerBasedShape = ShapeDefaults.large
    public val extraLarge: CornerBasedShape = ShapeDefaults.extraLarge
    public val largeIncreased: CornerBasedShape = ShapeDefaults.largeIncreased
    public val extralargeIncreased: CornerBasedShape = ShapeDefaults.extralargeIncreased
    public val extraExtraLarge: CornerBasedShape = ShapeDefaults.extraExtraLarge

    /**
     * Compares all eight shapes. The order of checks (largeIncreased before extraLarge) differs
     * from the declaration order, but this does not change the result.
     */
    override operator fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShapeScheme) return false

        if (extraSmall != other.extraSmall) return false
        if (small != other.small) return false
        if (medium != other.medium) return false
        if (large != other.large) return false
        if (largeIncreased != other.largeIncreased) return false
        if (extraLarge != other.extraLarge) return false
        if (extralargeIncreased != other.extralargeIncreased) return false

        return extraExtraLarge == other.extraExtraLarge
    }

    /**
     * Folds the fields in declaration order with the multiplier 31. For example, if extraSmall
     * hashes to 1 and every other shape hashes to 0, the result is 31 to the power of 7.
     */
    override fun hashCode(): Int {
        var result = extraSmall.hashCode()
        result = 31 * result + small.hashCode()
        result = 31 * result + medium.hashCode()
        result = 31 * result + large.hashCode()
        result = 31 * result + extraLarge.hashCode()
        result = 31 * result + largeIncreased.hashCode()
        result = 31 * result + extralargeIncreased.hashCode()
        result = 31 * result + extraExtraLarge.hashCode()
        return result
    }

    /**
     * The label reads Shapes, not ShapeScheme, and the fields are listed in the same order that
     * equals checks them.
     */
    override fun toString(): String = "Shapes(" +
        "extraSmall=$extraSmall, " +
        "small=$small, " +
        "medium=$medium, " +
        "large=$large, " +
        "largeIncreased=$largeIncreased, " +
        "extraLarge=$extraLarge, " +
        "extralargeIncreased=$extralargeIncreased, " +
        "extraExtraLarge=$extraExtraLarge)"
}
