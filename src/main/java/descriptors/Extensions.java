/*
 * Defines twelve extension field descriptors once at class load and registers them all with a
 * FieldRegistry on request. Each descriptor ties a containing entry type to a field number, a
 * field kind and a value class. Ten carry SettingsMessage values, one carries an Integer with
 * default 0, and one carries an OptionsEntry. registerAllExtensions registers each descriptor
 * exactly once, in the order they are built.
 */
package descriptors;

import settings.EventEntry;
import settings.ListEntry;
import settings.MetaEntry;
import settings.OptionsEntry;
import settings.PlayerEntry;
import settings.SecondaryEntry;
import settings.SettingsMessage;
import settings.SourceEntry;
import settings.StateEntry;
import settings.TimingEntry;
import settings.TrackEntry;

import proto.FieldDescriptor;
import proto.FieldFactory;
import proto.FieldKind;
import proto.FieldRegistry;
import proto.FieldType;

public abstract class Extensions {
    public static final FieldDescriptor intExtension;
    public static final FieldDescriptor listExtension;
    public static final FieldDescriptor metaExtension;
    public static final FieldDescriptor optionsExtension;
    public static final FieldDescriptor payloadExtension;
    public static final FieldDescriptor sourceExtension;
    public static final FieldDescriptor stateExtension;
    public static final FieldDescriptor timingExtension;
    public static final FieldDescriptor trackExtension;
    public static final FieldDescriptor uriExtension;
    public static final FieldDescriptor eventExtension;
    public static final FieldDescriptor keyedExtension;

    static {
        // The only scalar descriptor: an INT32 field numbered 151 on TrackEntry with default 0.
        intExtension = FieldFactory.createWithDefault(TrackEntry.INSTANCE, 0, null, 151, FieldType.INT32, Integer.class);

        PlayerEntry playerType = PlayerEntry.INSTANCE;
        SettingsMessage player = SettingsMessage.INSTANCE;
        // Shared by the SettingsMessage descriptors below. Each passes SettingsMessage.INSTANCE
        // together with SettingsMessage.class as its message type.
        FieldKind playerKind = FieldType.MESSAGE;

        optionsExtension = FieldFactory.create(playerType,   player, 150, playerKind, SettingsMessage.class);
        sourceExtension = FieldFactory.create(SourceEntry.INSTANCE, player, 150, playerKind, SettingsMessage.class);
        listExtension = FieldFactory.create(ListEntry.INSTANCE,   player, 150, playerKind, SettingsMessage.class);

        // EventEntry is the only containing type with several descriptors, numbered 150, 152, 153
        // and 151. Every containing type uses each number at most once, and a new descriptor must
        // keep it that way.
        EventEntry eventType = EventEntry.INSTANCE;
        stateExtension = FieldFactory.create(eventType, player, 150, playerKind, SettingsMessage.class);
        trackExtension = FieldFactory.create(eventType, player, 152, playerKind, SettingsMessage.class);
        eventExtension = FieldFactory.create(eventType, player, 153, playerKind, SettingsMessage.class);
        // Unlike the others, this descriptor carries an OptionsEntry message, with
        // OptionsEntry.INSTANCE supplied as both default and message.
        keyedExtension = FieldFactory.createWithDefault(eventType, OptionsEntry.INSTANCE, OptionsEntry.INSTANCE, 151, playerKind, OptionsEntry.class);

        uriExtension     = FieldFactory.create(SecondaryEntry.INSTANCE,  player, 150, playerKind, SettingsMessage.class);
        timingExtension  = FieldFactory.create(TimingEntry.INSTANCE,     player, 150, playerKind, SettingsMessage.class);
        payloadExtension = FieldFactory.create(StateEntry.INSTANCE, player, 150, playerKind, SettingsMessage.class);
        metaExtension    = FieldFactory.create(MetaEntry.INSTANCE, player, 150, playerKind, SettingsMessage.class);
    }

    /**
     * Reading the static fields first runs the initializer above, so every descriptor exists
     * before it is registered.
     */
    public static void registerAllExtensions(FieldRegistry registry) {
        registry.register(intExtension);
        registry.register(optionsExtension);
        registry.register(sourceExtension);
        registry.register(listExtension);
        registry.register(stateExtension);
        registry.register(trackExtension);
        registry.register(eventExtension);
        registry.register(keyedExtension);
        registry.register(uriExtension);
        registry.register(timingExtension);
        registry.register(payloadExtension);
        registry.register(metaExtension);
    }
}
