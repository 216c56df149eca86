/*
 * Stores the reading settings in the private "settings" preferences file and writes each change
 * with apply(). Each getter gathers related keys into a new HashMap whose keys match the
 * preference names. A key that was never saved gets a fixed default.
 */
package com.settings;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

/**
 * Keeps the reading settings in SharedPreferences. Values never saved come back as the screens'
 * own starting values.
 */
public class SettingsStore {

	private final SharedPreferences preferences;

	public SettingsStore(Context context) {
		preferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
	}

	public void saveScreenSize(String screenSize) {
		preferences.edit().putString("screenSize", screenSize).apply();
	}

	public String getScreenSize() {
		// Comes back as an empty string until a size has been saved.
		return preferences.getString("screenSize", "");
	}

	public HashMap<String, Boolean> getShowOptions() {
		HashMap<String, Boolean> show = new HashMap<String, Boolean>();
		show.put("translation", preferences.getBoolean("translation", true));
		show.put("transliteration", preferences.getBoolean("transliteration", true));
		return show;
	}

	public HashMap<String, String> getColors() {
		HashMap<String, String> colors = new HashMap<String, String>();
		colors.put("fontColor", preferences.getString("fontColor", ""));
		colors.put("backgrndColor", preferences.getString("backgrndColor", ""));
		return colors;
	}

	public HashMap<String, Integer> getFontSettings() {
		HashMap<String, Integer> fonts = new HashMap<String, Integer>();
		// fontIndex and lastRead read as -1 until saved, while reciter and faceArabic read as 1.
		fonts.put("fontIndex", preferences.getInt("fontIndex", -1));
		fonts.put("fontArabic", preferences.getInt("fontArabic", 0));
		fonts.put("fontEnglish", preferences.getInt("fontEnglish", 0));
		fonts.put("reciter", preferences.getInt("reciter", 1));
		fonts.put("faceArabic", preferences.getInt("faceArabic", 1));
		fonts.put("lastRead", preferences.getInt("lastRead", -1));
		return fonts;
	}

	/**
	 * The nine keys go through one editor, so they are applied together. screenSize and lastRead
	 * are left as they are.
	 */
	public void saveSettings(int fontIndex, int fontArabic, int fontEnglish, String fontColor, String backgrndColor,
			int reciter, boolean translation, boolean transliteration, int faceArabic) {
		preferences.edit()
				.putInt("fontIndex", fontIndex)
				.putInt("fontArabic", fontArabic)
				.putInt("fontEnglish", fontEnglish)
				.putString("fontColor", fontColor)
				.putString("backgrndColor", backgrndColor)
				.putInt("reciter", reciter)
				.putBoolean("translation", translation)
				.putBoolean("transliteration", transliteration)
				.putInt("faceArabic", faceArabic)
				.apply();
	}

	/**
	 * Saved alone, so saveSettings never overwrites the reading position.
	 */
	public void saveLastRead(int lastRead) {
		preferences.edit().putInt("lastRead", lastRead).apply();
	}
}
