package drarovo.utils;

/**
 * The <code>Startup</code> class prints a legend of the output tags used by
 * the utility classes.
 */
public class Startup
{
	/**
	 * Prints the meaning of the output tags to the console.
	 */
	public static void initialize()
	{
		// Legend for console lines of the form "TAG:  Level: message", such as the "PREF:  *ERR:"
		// lines printed by Preferences; nothing else is set up here.
		System.out.println("------------------------------------------------------------------------------------------------");
		System.out.println("STUP:  Info: STUP is the output tag given from the Startup class");
		System.out.println("STUP:  Info: FILD is the output tag given from the File Data class");
		System.out.println("STUP:  Info: PREF is the output tag given from the Preferences class");
		System.out.println("STUP:  Info: The *ERR: after the output tag signifies and error");
		System.out.println("STUP:  Info: The WARN: after the output tag signifies a warning");
		System.out.println("STUP:  Info: The Info: after the output tag signifies information being outputted");
	}
}
