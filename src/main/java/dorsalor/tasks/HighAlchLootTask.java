package dorsalor.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.dorsalor.SquireDorsalor;
import gg.normetro.dorsalor.SquireDorsalorConfig;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import net.runelite.api.Item;
import net.runelite.api.MenuAction;
import net.runelite.api.Prayer;
import net.runelite.api.Projectile;
import net.runelite.api.widgets.WidgetInfo;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Projectiles;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.magic.Magic;
import net.unethicalite.api.magic.SpellBook;
import net.unethicalite.api.widgets.Prayers;

@TaskDesc(name = "High Alching loot", priority = 60000)
public class HighAlchLootTask extends Task
{static {
    HighAlchLootTask.initIntConstants();
    HighAlchLootTask.initNpcNames();
}
    private static boolean isNotNull(Object object_) {
    	return object_ != null;   
    }
	private static int[] intConstants;
    private static void initIntConstants() {
        intConstants = new int[4];
        intConstants[0] = 0;
        intConstants[1] = 2;
        intConstants[2] = 1;
        intConstants[3] = 45;
    }
	private static String[] npcNames;
    private static void initNpcNames() {
        npcNames = new String[intConstants[1]];
        npcNames[intConstants[0]] = decodeString("", "");
        npcNames[intConstants[2]] = decodeString("", "");
    }
	private static boolean isNull(Object object_) {
    	return object_ == null;   
    }
	
	private List<Prayer> getPrayers()
	{
		List<Prayer> prayers = new ArrayList<>();
		prayers.addAll(Prayers.getOffensive());
		Projectile projectile = Projectiles.getNearest(DorsalorData.rangedProjectileId, DorsalorData.magicProjectileId);
		if (isNotNull(projectile) && projectile.getRemainingCycles() <= intConstants[3])
		{
			if (projectile.getId() == DorsalorData.rangedProjectileId)
			{
				prayers.add(Prayer.PROTECT_FROM_MISSILES);
			}
			else
			{
				prayers.add(Prayer.PROTECT_FROM_MAGIC);
			}
		}
		else
		{
			prayers.add(Prayer.PROTECT_FROM_MELEE);
		}

		return prayers;
	}

	@Override
	public boolean run()
	{
		if (!config.highAlch())
		{
			return intConstants[0] != 0;
		}

		if (!this.dorsalor.isInDorsalorArea())
		{
			return intConstants[0] != 0;
		}

		if (isNotNull(NPCs.getNearest(npcNames[intConstants[0]], npcNames[intConstants[2]])))
		{
			return intConstants[0] != 0;
		}

		Item loot = Inventory.getFirst(i ->
			DorsalorData.alchNames.contains(i.getName()));

		if (isNull(loot))
		{
			return intConstants[0] != 0;
		}

		SpellBook.Standard highAlch = SpellBook.Standard.HIGH_LEVEL_ALCHEMY;

		if (!highAlch.canCast())
		{
			return intConstants[0] != 0;
		}

		Magic.cast(highAlch);
		loot.interact(intConstants[0], MenuAction.WIDGET_TARGET_ON_WIDGET.getId(), loot.getSlot(), WidgetInfo.INVENTORY.getId());
		return intConstants[2] != 0;
	}

	private final SquireDorsalor dorsalor;
	private final SquireDorsalorConfig config;

	@Inject
	public HighAlchLootTask(SquireDorsalor dorsalor, SquireDorsalorConfig config)
	{
		this.dorsalor = dorsalor;
		this.config = config;
	}
private static String decodeString(String string_, String encryptionKey)
{
    string_ = new String(Base64.getDecoder().decode(string_.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
    StringBuilder ensuingString = new StringBuilder();
    char[] keyChars = encryptionKey.toCharArray();
    int i = intConstants[0];

    for (char c : string_.toCharArray())
    {
        ensuingString.append((char) (c ^ keyChars[i % keyChars.length]));
        ++i;
    }
    
    return String.valueOf(ensuingString);
}
    
}
