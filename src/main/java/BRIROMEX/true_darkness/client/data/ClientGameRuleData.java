/*
 * Static client-side copy of the darkness settings, read by the fog handlers and the lightmap
 * mixin. updateData sets the field matching a setting name, so these defaults hold until it is
 * called, and an unknown name changes nothing.
 */
package BRIROMEX.true_darkness.client.data;

public class ClientGameRuleData {
	public static boolean darknessSynchronized = false;
	public static int darknessLevel = 80;
	public static int lanternMultiplier = 150;
	public static int torchMultiplier = 100;
	public static int campfireMultiplier = 125;
	public static int lavaMultiplier = 100;

	public static void updateData(String dataName, int value){
		switch (dataName){
			// The flag arrives as an int: 1 means true and any other value false.
			case "synchronized" -> darknessSynchronized = (value == 1);
			case "darknessLevel" -> darknessLevel = value;
			case "lanternMultiplier" -> lanternMultiplier = value;
			case "torchMultiplier" -> torchMultiplier = value;
			case "campfireMultiplier" -> campfireMultiplier = value;
			case "lavaMultiplier" -> lavaMultiplier = value;
		}
	}
}
