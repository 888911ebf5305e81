package iconcache

import androidx.compose.ui.graphics.vector.ImageVector

/** Holds the AngleDownStrong icon once IconProvider2 has built it. */
object AngleDownStrongCache { var icon: ImageVector? = null }

/** Holds the AngleLeftStrong icon once IconProvider2 has built it. */
object AngleLeftStrongCache { var icon: ImageVector? = null }

/** Holds the AngleRightStrong icon once IconProvider2 has built it. */
object AngleRightStrongCache { var icon: ImageVector? = null }

/** Holds the ArrowDownStrong icon once IconProvider2 has built it. */
object ArrowDownStrongCache { var icon: ImageVector? = null }

/** Holds the ArrowRightStrong icon once IconProvider2 has built it. */
object ArrowRightStrongCache { var icon: ImageVector? = null }

/** Holds the ArrowUpStrong icon once IconProvider2 has built it. */
object ArrowUpStrongCache { var icon: ImageVector? = null }

/** Holds the CheckStrong icon once IconProvider2 has built it. */
object CheckStrongCache { var icon: ImageVector? = null }

/** Holds the CheckboxRoundStrong icon once IconProvider2 has built it. */
object CheckboxRoundStrongCache { var icon: ImageVector? = null }

/** Holds the CompassStrong icon once IconProvider2 has built it. */
object CompassStrongCache { var icon: ImageVector? = null }

/** Holds the CrossStrong icon once IconProvider2 has built it. */
object CrossStrongCache { var icon: ImageVector? = null }

/** Holds the EraseStrong icon once IconProvider2 has built it. */
object EraseStrongCache { var icon: ImageVector? = null }

/** Holds the InfoStrong icon once IconProvider2 has built it. */
object InfoStrongCache { var icon: ImageVector? = null }

/** Holds the LanguageStrong icon once IconProvider2 has built it. */
object LanguageStrongCache { var icon: ImageVector? = null }

/** Holds the MagnifierStrong icon once IconProvider2 has built it. */
object MagnifierStrongCache { var icon: ImageVector? = null }

/** Holds the ObjectsStrong icon once IconProvider2 has built it. */
object ObjectsStrongCache { var icon: ImageVector? = null }

/** Holds the PhoneStrong icon once IconProvider2 has built it. */
object PhoneStrongCache { var icon: ImageVector? = null }

/** Holds the PlusStrong icon once IconProvider2 has built it. */
object PlusStrongCache { var icon: ImageVector? = null }

/** Holds the PositionStrong icon once IconProvider2 has built it. */
object PositionStrongCache { var icon: ImageVector? = null }

/** Holds the SnapchatStrong icon once IconProvider2 has built it. */
object SnapchatStrongCache { var icon: ImageVector? = null }

/** Holds the SpeakerLowerStrong icon once IconProvider2 has built it. */
object SpeakerLowerStrongCache { var icon: ImageVector? = null }

/** Holds the SpeakerOffStrong icon once IconProvider2 has built it. */
object SpeakerOffStrongCache { var icon: ImageVector? = null }

/** Holds the SpeakerStrong icon once IconProvider2 has built it. */
object SpeakerStrongCache { var icon: ImageVector? = null }

/** Holds the WarningStrong icon once IconProvider2 has built it. */
object WarningStrongCache { var icon: ImageVector? = null }

/** Holds the YoutubeStrong icon once IconProvider2 has built it. */
object YoutubeStrongCache { var icon: ImageVector? = null }

