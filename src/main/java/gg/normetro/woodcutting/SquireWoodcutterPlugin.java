package gg.normetro.woodcutting;

import com.google.inject.Provides;

import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.woodcutting.overlay.WCGInfoBox;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Instant;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import lombok.Getter;
import lombok.Setter;

import net.runelite.api.ChatMessageType;
import net.runelite.api.ItemID;
import net.runelite.api.Skill;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.events.GameTick;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.PluginDescriptor;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileItems;
import net.unethicalite.api.events.ExperienceGained;
import net.unethicalite.api.items.Inventory;

import woodcutting.tasks.TreeType;
import woodcutting.tasks.BankingTask;
import woodcutting.tasks.ChopTask;
import woodcutting.tasks.DropLogsTask;
import woodcutting.tasks.FletchLogs;
import woodcutting.tasks.PickUpNest;
import woodcutting.tasks.WalkToTreeTask;
import woodcutting.tasks.CheckState;
import woodcutting.tasks.MoveToNextTreeTask;
import woodcutting.tasks.FastChopTask;
import woodcutting.tasks.TrackTreeTask;
import woodcutting.tasks.WalkToNextTile;

import org.pf4j.Extension;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@PluginDescriptor(
        name = "Squire Woodcutter",
        enabledByDefault = false
)
@Extension
public class SquireWoodcutterPlugin extends SquirePlugin
{
    public static int logMessageCount = 0;
    public static int treeMessageCount = 0;

    private static final String[] strings = {
            decodeXor("", ""),
            decodeXor("", ""),
            decodeCipher("", ""),
            decodeCipher("", ""),
            decodeCipher("", ""),
            decodeCipher("", ""),
            decodeDes("", "")
    };

    @Getter
    private Instant started;

    @Inject
    private WCGInfoBox infoBox;

    @Getter
    @Inject
    private SquireWoodcutterConfig config;

    private static final Logger log = LoggerFactory.getLogger(SquireWoodcutterPlugin.class);

    @Inject
    private OverlayManager overlayManager;

    @Getter
    private final int[] herbIds;

    @Getter
    @Setter
    private WorldArea chopArea;

    @Getter
    @Setter
    private boolean banking = false;

    @Getter
    @Setter
    private int ticks = 0;

    @Provides
    SquireWoodcutterConfig provideConfig(ConfigManager configManager)
    {
        return configManager.getConfig(SquireWoodcutterConfig.class);
    }

    public SquireWoodcutterPlugin()
    {
        this.herbIds = new int[4];
        this.herbIds[0] = ItemID.GUAM_LEAF;
        this.herbIds[1] = ItemID.MARRENTILL;
        this.herbIds[2] = ItemID.TARROMIN;
        this.herbIds[3] = ItemID.HARRALANDER;
    }

    private final List<Integer> grimyHerbIds = List.of(ItemID.GRIMY_GUAM_LEAF, ItemID.GRIMY_MARRENTILL, ItemID.GRIMY_TARROMIN, ItemID.GRIMY_HARRALANDER);
    private final int[] tickItemIds = new int[]{ItemID.KNIFE, ItemID.TEAK_LOGS, ItemID.MAHOGANY_LOGS, ItemID.PESTLE_AND_MORTAR, ItemID.SWAMP_TAR, ItemID.GUAM_LEAF, ItemID.MARRENTILL, ItemID.HARRALANDER};

    public int[] getTickItemIds()
    {
        if (config.tree() == TreeType.TEAK)
        {
            return Arrays.stream(tickItemIds)
                    .filter(itemId -> itemId != ItemID.TEAK_LOGS).toArray();
        }
        else if (config.tree() == TreeType.MAHOGANY)
        {
            return Arrays.stream(tickItemIds)
                    .filter(itemId -> itemId != ItemID.MAHOGANY_LOGS).toArray();
        }
        return tickItemIds;
    }

    public List<Integer> getGrimyHerbIds()
    {
        return grimyHerbIds;
    }

    private final int chopDistance = 4;

    private boolean hasTeakSetup()
    {
        TreeType currentTree = config.tree();
        return Inventory.contains(ItemID.KNIFE) && (currentTree == TreeType.TEAK
                ? Inventory.contains(ItemID.MAHOGANY_LOGS)
                : Inventory.contains(ItemID.TEAK_LOGS));
    }

    public boolean hasRequiredItems()
    {
        return !Inventory.contains(config.tree().getItemId())
                && !Inventory.contains(x -> x.getName().toLowerCase().contains(strings[5]))
                && !Inventory.contains(x -> x.getName().toLowerCase().contains(strings[4]))
                && shouldTickChop()
                && hasTickItems();
    }

    public int getChopDistance()
    {
        return chopDistance;
    }

    public boolean hasTickItems()
    {
        return hasTeakSetup() || hasAllTools();
    }

    private boolean hasAllTools()
    {
        return Inventory.contains(ItemID.PESTLE_AND_MORTAR)
                && Inventory.contains(ItemID.SWAMP_TAR)
                && (Inventory.contains(ItemID.GUAM_LEAF)
                || Inventory.contains(ItemID.MARRENTILL)
                || Inventory.contains(ItemID.HARRALANDER));
    }

    public boolean hasNearbyDrop()
    {
        return TileItems.getNearest(item -> item.getName().toLowerCase().contains(strings[6])) != null;
    }

    public boolean shouldTickChop()
    {
        return config.fastTickChop() || config.tickChop();
    }

    public boolean isChopping()
    {
        return Players.getLocal().getAnimation() == 5249
                || Players.getLocal().getAnimation() == 1248;
    }

    public boolean canChop()
    {
        return !isChopping();
    }

    public void useToolOnLogs()
    {
        if (Inventory.contains(getHerbIds()))
        {
            Inventory.getFirst(getHerbIds()).useOn(Inventory.getFirst(ItemID.SWAMP_TAR));
        }

        int otherLogs = config.tree().equals(TreeType.MAHOGANY) ? ItemID.TEAK_LOGS : ItemID.MAHOGANY_LOGS;

        if (Inventory.contains(ItemID.KNIFE))
        {
            Inventory.getFirst(ItemID.KNIFE).useOn(Inventory.getFirst(otherLogs));
        }
    }

    @Override
    protected void onStart()
    {
        overlayManager.add(infoBox);
        started = Instant.now();
        log.info(strings[0]);
        if (Players.getLocal() != null)
        {
            setChopArea(Players.getLocal().getWorldArea());
        }
    }

    @Override
    protected void onStop()
    {
        overlayManager.remove(infoBox);
        logMessageCount = 0;
        treeMessageCount = 0;
        log.info(strings[1]);
    }

    @Override
    protected Class<?>[] tasks()
    {
        return new Class[]{
                WalkToTreeTask.class,
                CheckState.class,
                MoveToNextTreeTask.class,
                WalkToNextTile.class,
                FastChopTask.class,
                TrackTreeTask.class,
                ChopTask.class,
                BankingTask.class,
                PickUpNest.class,
                FletchLogs.class,
                DropLogsTask.class
        };
    }

    @Subscribe
    public void onExperienceGained(ExperienceGained event)
    {
        if (event.getSkill() != Skill.WOODCUTTING)
        {
            return;
        }
        this.setTicks(0);
    }

    @Subscribe
    public void onGameTick(GameTick event)
    {
        this.setTicks(this.getTicks() + 1);
    }

    @Getter
    private final WorldArea treeArea = new WorldArea(3698, 3829, 23, 13, 0);

    @Subscribe
    public void onChatMessage(ChatMessage chatMessage)
    {
        if (chatMessage.getType() != ChatMessageType.GAMEMESSAGE && chatMessage.getType() != ChatMessageType.SPAM)
        {
            return;
        }

        if (chatMessage.getMessage().contains(strings[2]))
        {
            SquireWoodcutterPlugin.treeMessageCount++;
        }

        if (chatMessage.getMessage().contains(strings[3]))
        {
            SquireWoodcutterPlugin.logMessageCount++;
        }
    }

    // Base64 text XOR-ed with the repeating key
    private static String decodeXor(String encoded, String key)
    {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder builder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = 0;
        for (char c : encoded.toCharArray())
        {
            builder.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return String.valueOf(builder);
    }

    private static String decodeCipher(String encoded, String key)
    {
        try
        {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }

    private static String decodeDes(String encoded, String key)
    {
        try
        {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }
}
