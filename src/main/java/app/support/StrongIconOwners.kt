package app.support

// The classes that StrongIcons names as the owners of its icons' getters (the owner of a property
// reference); they hold nothing else yet.

object ArrayAndEventUtils

object ArrowDownIcon

object ArrowLeftIcon

object ArrowUpIcon

object BanIcon

object BundleReader

object BundleWriter

object CheckboxRoundIcon

object ConfigMessage

object CrossIcon

object Event2

object Extra

object LanguageIcon

object LazyFactory

object Logger2

object MetaBuilder

object PhoneIcon

object SnapchatIcon

object SpeakerHigherIcon

object SpeakerLowerIcon

object State

object TypeNameFormatter

object WarningIcon
