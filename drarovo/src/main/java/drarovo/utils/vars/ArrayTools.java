/*
 * Holds either a one-dimensional or a two-dimensional Object array and searches it for a value by
 * comparing each element's toString text. Single-array scans return an index, or -2 when no array
 * is set and -1 when nothing matches. The grid scan returns {y,x}, with the same sentinels in both
 * slots. Each constructor sets only one field, so the other stays null until its setter is called.
 */
package drarovo.utils.vars;

public class ArrayTools {
	/**
	 * Read by every scanSingleArray method; while it is null they print an error and return -2.
	 */
	private Object[] singleArray;
	private Object[][] doubleArray;

	public ArrayTools(Object[] array) {
		this.singleArray = array;
	}

	public void setSingleArray(Object[] array) {
		singleArray = array;
	}

	
	/*Returns the index of the first match, returns -2 if the array is null, returns -1 if no match is found*/
	public int scanSingleArrayForFirst(int checkfor) {
		if (singleArray == null) {
			System.err.println("There is not a single array to scan!");
			return -2;
		} else {
			for(int i = 0; i<singleArray.length;i++){
				try{
					// The element is matched through its text, so Integer 7 and String "7" both
					// match 7. Text such as "7.0" fails to parse and is reported and skipped.
					int intValue = Integer.parseInt(singleArray[i].toString());
					if(intValue==checkfor){
						System.out.println("Found match at index:  " + i);
						return i;
					}
				}catch(NumberFormatException e){
					System.out.println("Object at index:  " + i + " is not an int!");
				}
			}
		}
		return -1;
	}
	public int scanSingleArrayForFirst(double checkfor) {
		if (singleArray == null) {
			System.err.println("There is not a single array to scan!");
			return -2;
		} else {
			for(int i = 0; i<singleArray.length;i++){
				try{
					// Text "3" parses to 3.0 and matches 3.0; the comparison is exact equality.
					double doubleValue = Double.parseDouble(singleArray[i].toString());
					if(doubleValue==checkfor){
						System.out.println("Found match at index:  " + i);
						return i;
					}
				}catch(NumberFormatException e){
					System.out.println("Object at index:  " + i + " is not an double!");
				}
			}
		}
		return -1;
	}
	public int scanSingleArrayForFirst(char checkfor) {
		if (singleArray == null) {
			System.err.println("There is not a single array to scan!");
			return -2;
		} else {
			for(int i = 0; i<singleArray.length;i++){
				try{
					// Only the first character of the text is compared, so "abc" matches 'a'.
					int charValue = singleArray[i].toString().charAt(0);
					if(charValue==checkfor){
						System.out.println("Found match at index:  " + i);
						return i;
					}
				}catch(NumberFormatException e){
					System.out.println("Object at index:  " + i + " is not an int!");
				}
			}
		}
		return -1;
	}
	public int scanSingleArrayForFirst(String checkfor) {
		if (singleArray == null) {
			System.err.println("There is not a single array to scan!");
			return -2;
		} else {
			for(int i = 0; i<singleArray.length;i++){
				try{
					String stringValue = singleArray[i].toString();
					if(stringValue.equals(checkfor)){
						System.out.println("Found match at index:  " + i);
						return i;
					}
				}catch(NumberFormatException e){
					System.out.println("Object at index:  " + i + " is not an int!");
				}
			}
		}
		return -1;
	}
	/*Returns the index of the last match, returns -2 if the array is null, returns -1 if no match is found*/
	public int scanSingleArrayForLast(int checkfor) {
		if (singleArray == null) {
			System.err.println("There is not a single array to scan!");
			return -2;
		}
		// Walking from the end makes the first hit the highest matching index: {1,2,1} searched
		// for 1 returns 2.
		for(int i = singleArray.length - 1; i >= 0; i--){
			try{
				if(Integer.parseInt(singleArray[i].toString())==checkfor){
					System.out.println("Found match at index:  " + i);
					return i;
				}
			}catch(NumberFormatException e){
				System.out.println("Object at index:  " + i + " is not an int!");
			}
		}
		return -1;
	}

	/**
	 * Leaves singleArray null.
	 */
	public ArrayTools(Object[][] arrays) {
		this.doubleArray = arrays;
	}

	public void setDoubleArray(Object[][] arrays) {
		doubleArray = arrays;
	}

	/* Returns an array with two values, {y,x} */
	public int[] scanDoubleArrayForFirst(String checkfor) {
		int y = 0;
		int x = 0;
		if (doubleArray == null) {
			System.err.println("There is not a double array to scan!");
			return new int[] { -2, -2 };
		} else {
			for (; y < doubleArray.length; y++) {
				// Each row's own length bounds the column loop, so rows may differ in length.
				for (; x < doubleArray[y].length; x++) {
					if (doubleArray[y][x].toString().equals(checkfor)) {
						return new int[] { y, x };
					}
				}
				// Resets the column for the next row: {{"a","b"},{"c"}} searched for "c" returns
				// {1,0}.
				x = 0;
			}
		}
		return new int[] { -1, -1 };
	}

}
