/*
 * Prepares and fires a special attack with a configured gear setup. When spec energy is below the
 * weapon's cost, or listener.getBitValue() is under 40, the task makes sure the bank loadout's
 * equipment is worn instead. Otherwise it checks that the spec setup's weapon is a key of client
 * enum 906. It then swaps that setup on if it is not worn and toggles the special attack. It
 * returns true only when it toggles. getSpecCost and the weapon check read that same enum, so both
 * depend on the weapon in the spec setup.
 */
package dorsalor.tasks;

import com.google.inject.Inject;

import gg.normetro.api.combat.CombatOptions;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.util.Log;
import gg.normetro.dorsalor.SquireDorsalor;
import gg.normetro.dorsalor.SquireDorsalorConfig;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;

import net.runelite.api.Client;
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;
import net.unethicalite.api.game.Combat;
import net.unethicalite.client.Static;

@TaskDesc(name = "Handling Spec and Gear", priority = 100000)
public class SpecGearHandler extends DorsalorTask
{
    private static int[] ints;
    private static String[] strings;

	@Inject
	protected SpecGearHandler(SquireDorsalor dorsalor, SquireDorsalorConfig config, DorsalorEventHandler eventHandler, Client client)
	{
		super(dorsalor, config, eventHandler, client);
	}

	@Override
	public boolean performTask()
	{
        String specGearStr = config.specGear().getSelected();
        // A null selection, or one equal to strings[0], returns false with nothing done.
        if (!isNotNull(specGearStr) || specGearStr.equals(strings[ints[0]])) {
            return ints[0] != 0;
        }
        // ints[1] is 40, so a getBitValue of 39 or less returns to the bank loadout even when
        // energy is enough.
        if (!greaterOrEqual(CombatOptions.getSpecialAttackEnergy(), this.getSpecCost()) || lessThan(this.listener.getBitValue(), ints[1])) {
            this.equipSpecLoadout();
            return ints[0] != 0;
        }
		
		int weapon = specGearSetup().get(EquipmentInventorySlot.WEAPON);
		// The lambda is true only for a key equal to the weapon id, since ints[3] & 1 is 1 and
		// ints[0] & 1 is 0.
		if (!Arrays.stream(Static.getClient().getEnum(ints[2]).getKeys())
		        .anyMatch(i -> intEquals(i, weapon) ? (ints[3] & 1) != 0 : (ints[0] & 1) != 0))
		{
			Log.warn(strings[ints[3]]);
			return ints[0] != 0;
		}
		
		// Swapping comes before the toggle, so the spec setup is put on in the same run that turns
		// the special on.
		if (!specGearSetup().isEquipped())
		{
			specGearSetup().swap();
		}
		
		// An already active special returns false, so the special is not toggled a second time.
		if (CombatOptions.isSpecialAttackActivated())
		{
			return ints[0] != 0;
		}
		
		Combat.toggleSpec();
		return ints[3] != 0;
	}

	/**
	 * Swaps to the equipment setup of the configured bank loadout, not the spec gear, and only
	 * when that setup is not already worn.
	 */
	private void equipSpecLoadout() {
		EquipmentSetup equipmentSetup = this.config.bankLoadout().selected(BankLoadout.class).getEquipmentSetup();
		if (!equipmentSetup.isEquipped()) {
			equipmentSetup.swap();
		}
	}

	private EquipmentSetup specGearSetup()
	{
		return config.specGear().selected(EquipmentSetup.class);
	}

    private static boolean isNotNull(Object a) {
        return a != null;
    }

    private static void initStrings() {
        // The array has ints[5] = 2 slots, filled at indexes ints[0] = 0 and ints[3] = 1.
        strings = new String[ints[5]];
        SpecGearHandler.strings[ints[0]] = SpecGearHandler.xorDecode("", "");
        SpecGearHandler.strings[ints[3]] = SpecGearHandler.xorDecode("", "");
    }

    private static boolean lessThan(int a, int a2) {
        return a < a2;
    }

    private static boolean greaterOrEqual(int a, int a2) {
        return a >= a2;
    }

    /**
     * Same Base64-then-XOR decode as the other tasks; the key index wraps by modulo, so the key
     * must be non-empty for non-empty text.
     */
    private static String xorDecode(String cipherText, String secretKey) {
        cipherText = new String(Base64.getDecoder().decode(cipherText.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder plainText = new StringBuilder();
        char[] secretKeyChars = secretKey.toCharArray();
        int secretKeyCharIndex = ints[0];
        char[] cipherTextChars = cipherText.toCharArray();
        int n = cipherTextChars.length;
        int n2 = ints[0];
        while (SpecGearHandler.lessThan(n2, n)) {
            char cipherTextChar = cipherTextChars[n2];
            plainText.append((char) (cipherTextChar ^ secretKeyChars[secretKeyCharIndex % secretKeyChars.length]));
            ++secretKeyCharIndex;
            "".length();
            ++n2;
            "".length();
            if (" ".length() >= 0) continue;
            return null;
        }
        return String.valueOf(plainText);
    }

    private static boolean intEquals(int a, int a2) {
        return a == a2;
    }

    private static void initInts() {
        ints = new int[6];
        // 0xA9 ^ 0x98 and 0x28 ^ 0x19 are both 0x31, so ints[0] is 0. ints[1] is 143 ^ 167 = 40,
        // and ints[2] is 0x6FAB & ~0x6C21 = 0x38A, which is 906.
        ints[0] = (0xA9 ^ 0x98) & ~(0x28 ^ 0x19);
        ints[1] = 3 + 112 - 64 + 92 ^ 29 + 71 - 68 + 135;
        ints[2] = ~0x6C21 & 0x6FAB;
        ints[3] = " ".length();
        // 0x90 ^ 0x9A is 10, the divisor used in getSpecCost.
        ints[4] = 0x90 ^ 0x9A;
        ints[5] = "  ".length();
    }

    /**
     * Reads the weapon's int value from enum 906 and divides it by 10 with integer division. A
     * stored 250 gives a cost of 25, and 259 also gives 25.
     */
    private int getSpecCost()
	{
		int weapon = specGearSetup().get(EquipmentInventorySlot.WEAPON);
		return Static.getClient().getEnum(ints[2]).getIntValue(weapon) / ints[4];
	}

    static {
        // Must precede initStrings, which reads ints for the array size and slot indexes.
        SpecGearHandler.initInts();
        SpecGearHandler.initStrings();
    }
}
