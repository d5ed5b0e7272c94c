package drarovo.emeraldEditor;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

/**
 * Manages the Workspace of Emerald Editor
 *
 */
public class Workspace {
	
	/**Look and Feel Options*/
	public enum LookAndFeel{SYSTEM, METAL, MOTIF, NIMBUS, OFFICEBLUE, OFFICESILVER, TWILIGHT, GEMINI, EMERALD_DUSK};
	
	/**Text Surface Options*/
	public enum Counting{WORDS, CHARS};
	
	/**Tab placement options*/
	public enum TabPlacement{TOP, LEFT, BOTTOM, RIGHT};
	
	/**Tab Layout Options*/
	public enum TabLayout{SCROLL, WRAP};
	
	/**Tool Bar Options*/
	public enum ToolBar{ICONS, TEXT, ICONS_AND_TEXT};
	
	/**Typing Measurement Options*/
	public enum TypingMeasurement{WPM, WPS, // Words
								  CPM, CPS}; // Chars ( Characters )
	
	//Path maker
	private File workspaceFile = new File(System.getProperty("user.dir") + "/EmeraldEditor.workspace");
	//Creates PropertyManager
	private PropertyManager properties = new PropertyManager(workspaceFile);
	
	/**The shared workspace instance*/
	private static Workspace workspace;
	
	/**
	 * Gets the current workspace, creating a new one if need be
	 * @return the workspace
	 */
	public static Workspace getWorkspace() {
		// Created on the first call; every later call returns the same instance, so all callers
		// share one file and one set of properties.
		workspace = workspace == null ? new Workspace() : workspace;
		return workspace;
	}
	/**
	 * Creates a new workspace with the default file
	 */
	private Workspace() {
		
	}
	/**
	 * Saves this workspace, if there is no workspace located here, it will be created 
	 * @throws IOException 
	 */
	public void saveWorkspace() throws IOException {
		properties.saveProperties();
	}
	/**
	 * Sets a property for this workspace
	 * @param key the property key
	 * @param value the new value
	 */
	public void setProperty(String key, Object value) {
		// Only changes the values in memory; nothing reaches the file until saveWorkspace runs or
		// a getter adds a missing key.
		properties.setProperty(key, value);
	}
	/**
	 * Gets an int property for this workspace
	 * @param key the int property key
	 * @return the current int value of the property
	 */
	public int getProperty(String key, int defaultValue) {
		return properties.getIntProperty(key, defaultValue);
	}
	
	/**
	 * Gets a String property for this workspace
	 * @param key the property key
	 * @return the current String value of the property
	 */
	public String getProperty(String key, Object defaultValue) {
		// defaultValue must not be null, because toString is called on it. Enum defaults are
		// stored by their constant name.
		return properties.getStringProperty(key, defaultValue.toString());
	}
	
	/**
	 * A boolean literal default selects this overload rather than the Object one.
	 */
	public boolean getProperty(String key, boolean defaultValue) {
		return properties.getBooleanProperty(key, defaultValue);
	}
	
	
	/**
	 * Manages the properties of the workspace
	 *
	 */
	private class PropertyManager {
		
		/**Properties object, storing its keys in sorted order*/
		private Properties properties = new Properties() {
			@SuppressWarnings({ "rawtypes", "unchecked"})
			public synchronized Enumeration keys() {
				Enumeration keysEnum = super.keys();
				Vector keyList = new Vector();
				while(keysEnum.hasMoreElements()) {
					keyList.add(keysEnum.nextElement());
				}
				// Every key is put in as a String, so natural String ordering applies.
				Collections.sort(keyList);
				return keyList.elements();
			}
		};
		
		/**This properties location*/
		private File propertiesFile;
		
		/**
		 * Creates a new propertyManager
		  */
		public PropertyManager(File file) {
			propertiesFile = file;
			//If the file is not present then generate it
			if(file.exists()) {
				// If loading fails, the file is overwritten with whatever was loaded before the
				// failure.
				try(FileInputStream input = new FileInputStream(file)) {
					//Try to load properties, and if it fails then just create the file
					properties.load(input);
				} catch (Exception exception) {
					generateNewProperties();
				}
			} else {
				// A missing file is created right away, holding only the header comment and a date
				// line.
				generateNewProperties();
			}
		}
		

		/**
		 * Creates the properties file with the given properties
		 **/
		public void generateNewProperties() {
			try {
				saveProperties();
			} catch (Exception exception) {
				// Here write failures are only printed; saveWorkspace passes them on.
				exception.printStackTrace();
			}
		}
		
		/**
		 * Saves these properties
		 */
		public void saveProperties() throws IOException {
			try(FileOutputStream output = new FileOutputStream(propertiesFile)) {
				properties.store(output, "Emerald Editor Workspace");
			}
		}
		
		/**
		 * Gets the String property value from the given key, if a value is not present then the value will be added to the key location
		 * @param propertyKey the key of the property
		 * @param defaultValue the default value of the key
		 * @return the property value or if not present then the default value
		 */
		public String getStringProperty(String propertyKey, String defaultValue) {
			//If the property is not present then add the default value
			if(!properties.containsKey(propertyKey)) {
				// A missing key is stored with its default and the whole file is rewritten, once
				// per first read of each new key.
				properties.setProperty(propertyKey, defaultValue);
				generateNewProperties();
			}
			//Return the property
			return properties.getProperty(propertyKey, defaultValue);
		}
		
		/**
		 * Gets the boolean property value from the given key, if a value is not present then the value will be added to the key location
		 * @param propertyKey the key of the property
		 * @param defaultValue the default value of the key
		 * @return the property value or if not present then the default value
		 */
		public boolean getBooleanProperty(String propertyKey, boolean defaultValue) {
			try {
				// parseBoolean accepts only "true" in any case; any other text, such as "yes",
				// gives false.
				return Boolean.parseBoolean(getStringProperty(propertyKey, defaultValue + ""));
			} catch (Exception exception) {
				properties.setProperty(propertyKey, "" + defaultValue);
			}
			return defaultValue;
		}
		
		/**
		 * Gets the int property value from the given key, if a value is not present then the value will be added to the key location
		 * @param propertyKey the key of the property
		 * @param defaultValue the default value of the key
		 * @return the property value or if not present then the default value
		 */
		public int getIntProperty(String propertyKey, int defaultValue) {
			try {
				// A non-numeric stored value such as "abc" returns the default and stays in the
				// file.
				return Integer.parseInt(getStringProperty(propertyKey, defaultValue + ""));
			} catch (Exception exception) {
				return defaultValue;
			}
		}
		
		/**
		 * Sets a property
		 * @param propertyKey the properties key
		 * @param value the new value
		 */
		public void setProperty(String propertyKey, Object value) {
			// String concatenation stores null as the text "null" and enums as their constant
			// name.
			properties.setProperty(propertyKey, "" + value);
		}
	}
	
}
