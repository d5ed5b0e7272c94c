package drarovo.utils.vars;

/**
 * Cuts a string at an index. A negative index or one past the end throws
 * StringIndexOutOfBoundsException, as String.substring does.
 */
public class StringTools {
	/**
	 * @return everything before the given index, so readUntil("a.txt", 1) gives "a"
	 */
	public String readUntil(String string, int index) {
		return string.substring(0, index);
	}

	/**
	 * @return everything from the given index on, so readAfter("a.txt", 1) gives ".txt"
	 */
	public String readAfter(String string, int index) {
		return string.substring(index);
	}
}
