package com.lornetro.surahkahf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.ads.listener.InterstitialListener;
import com.ads.listeners.AdManager;
import com.google.android.gms.ads.AdView;
import com.lornetro.adapter.SurahAdapter;
import com.lornetro.text.SurahXmlParser;
import com.lornetro.text.Ayah;
import com.settings.SettingsStore;

import java.util.ArrayList;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;

public class SurahActivity extends Activity implements MediaPlayer.OnCompletionListener, InterstitialListener  {
	
	SurahAdapter adapter;
	ImageView playButton, stopButton, gotoButton, moreAppsButton;
	ArrayList items;
	ListView listView;
	ProgressBar progressBar;
	int defaultReciter = 1, playState = 0, currentAyah = 0,  reciter = 1, previousReciter = 0, lastRead = -1;
	boolean exiting = false, showTranslation = true, showTransliteration = true, fromSettings = false, pendingStart = false;
	int[] ayahTimes = new int[0]; // start position of each ayah in the current reciter's audio
	int fontSize = 15, arabicFace = 1, fontIndex, arabicFontIndex, englishFontIndex;
	XmlPullParser xmlParser;
	ImageView adImage;
	
	MediaPlayer player;
	AdView adView;
	AdManager interstitial;
	String interstitialAdId;
	SettingsStore settingsStore; 
	
	final Handler handler = new Handler();
	
	Context context = this;
	
	TelephonyManager telephonyManager;

	String fontColor, backgroundColor;
	PhoneStateListener phoneStateListener = new CallStateListener(this);
	 
	Runnable ticker = new PlaybackTicker(this);	
	/*
	 * 
	 * WORKING:
	 * Load Arabic, English, and Transliteration text into an ArrayList of
	 * Ayah objects. Then, create a new SurahAdapter and pass the
	 * ArrayList to it, so that each row of the listview shows one Ayah.
	 * 
	 * For playing audio - ayahTimes is loaded with the settings and holds the
	 * start position of each ayah for the selected reciter. Audio playback is
	 * shown as an i++ with respect to this array.
	 */

	final void updateHighlight() {
		// Runs on every tick; advances at most one ayah per call, so currentAyah always names the
		// next ayah whose start time has not yet been reached. Past the last entry of ayahTimes
		// nothing is left to highlight while the audio plays on.
		if (currentAyah < ayahTimes.length && player.getCurrentPosition() >= ayahTimes[currentAyah]) {
			Log.v(String.valueOf(player.getCurrentPosition()), String.valueOf(ayahTimes[currentAyah] ) + "---" + String.valueOf(currentAyah));
			((GlobalClass) getApplication()).highlightedAyah = currentAyah; // Pass the highlighted Ayah no. to SurahAdapter
			adapter.notifyDataSetChanged(); // Refresh the listView
			listView.setSelection(((GlobalClass) getApplication()).highlightedAyah);
			// Incremented only after highlighting, so the comparison above waits for the following
			// ayah's start time.
			currentAyah++;
		}
	}
	
	@Override
	public void onAdDismissed() {
		if (!exiting) {			
			interstitial.loadInterstitial(interstitialAdId, false);			
		}
	}

	public void onClickAdImage(View v) {
	}

	/**
	 * Tapping a row while playing jumps playback to that ayah; while paused or stopped it only
	 * highlights it and sets pendingStart so the next play press seeks there. Does nothing while
	 * player is null.
	 */
	public void selectAyah(int no) {
		if (player != null) { 
			if (player.isPlaying()) { 
				player.pause(); 
				currentAyah = no;
				playState = 1;			
				((GlobalClass) getApplication()).highlightedAyah = currentAyah; // Pass the highlighted Ayah to SurahAdapter
				adapter.notifyDataSetChanged(); 
				listView.setSelection(((GlobalClass) getApplication()).highlightedAyah);
				// Pointing past the chosen ayah keeps updateHighlight from re-highlighting the
				// same row right after the seek.
				currentAyah++; 		
				player.seekTo(ayahTimes[no]);
				player.start();
				// Removing before posting keeps a single ticker in the handler queue; posting
				// twice would run two loops at once.
				handler.removeCallbacks(ticker); 
				handler.postDelayed(ticker, 0); 

			} else { 
				pendingStart = true;
				currentAyah = no; 
				((GlobalClass) getApplication()).highlightedAyah = currentAyah;
				adapter.notifyDataSetChanged();	
			}
		}
	}

	/**
	 * Resets currentAyah because the previous reciter's positions do not apply to the new audio.
	 * The player stays a bare MediaPlayer when no raw resource named surah_kahf_<reciter> exists,
	 * e.g. reciter 2 looks for surah_kahf_2.
	 */
	public void loadAudio() {
		currentAyah = 0; // Reset to 0 when reciter is changed while playing.
		if (player != null) {
			player.release(); // the previous reciter's player
		}
		player = new MediaPlayer(); 
		int id = getResources().getIdentifier("surah_kahf_" + reciter, "raw",  getPackageName());
		// Set so the next play press seeks to ayahTimes[0] instead of resuming the old position.
		needsSeek = true;
		if (id > 0) {
			player.release();
			player = MediaPlayer.create(this, id);
			player.setOnCompletionListener(this);
		}
	}

	/**
	 * Must run on the UI thread because it sets the ListView adapter; LoadTask calls it from
	 * onPostExecute.
	 */
	public void loadAyahs() {		 
		xmlParser = this.context.getResources().getXml(R.xml.surah_kahf_arabic); 		
		ArrayList arabic = SurahXmlParser.readSurahVerses(this, xmlParser, 18,
		        "\u0628\u0650\u0633\u0652\u0645\u0650 \u0627\u0644\u0644\u0651\u064e\u0647\u0650 \u0627\u0644\u0631\u0651\u064e\u062d\u0652\u0645\u064e\u0670\u0646\u0650 \u0627\u0644\u0631\u0651\u064e\u062d\u0650\u064a\u0645\u0650");
		
		xmlParser = getResources().getXml(R.xml.surah_kahf_english);
		ArrayList english = SurahXmlParser.readSurahVerses(this, xmlParser, 18, "In the name of Allah, the most Beneficient, the most Merciful");		
		
		xmlParser = getResources().getXml(R.xml.surah_kahf_transliteration);
		ArrayList translit = SurahXmlParser.readSurahVerses(this, xmlParser, 18, "Bismi Allahi arrahmani arraheem");		
		
		int i = 0;
		// Rows are built by index from the Arabic list; the English and transliteration lists must
		// be at least as long or get(i) throws.
		while (i < arabic.size()) { 
			// Store the ArrayLists values into Ayah objects
			Ayah aya = new Ayah((String) arabic.get(i),
					(String) translit.get(i), (String) english.get(i));
			items.add(aya);
			++i;
		}
		adapter = new SurahAdapter(this.context, items); 
		listView.setAdapter(adapter); 
		listView.setSelection(lastRead); // Reopen at the row left last time
	}
	
	/**
	 * Reads saved settings into fields and into GlobalClass, where SurahAdapter picks them up.
	 * Also chooses ayahTimes, so it must run before any seek that uses it.
	 */
	public void applyPreferences() {
        
        int[] arabicFontSizes = new int[0];
        int[] arabicTextSizes = new int[0];
        
        ((GlobalClass)getApplication()).loadFonts(getApplicationContext());
        String textSize = settingsStore.getScreenSize();
       	HashMap checkBoxes = settingsStore.getShowOptions();
       	HashMap colors = settingsStore.getColors();
       	HashMap spinners = settingsStore.getFontSettings();
       	 
       	showTranslation = (Boolean) checkBoxes.get("translation");
       	showTransliteration = (Boolean) checkBoxes.get("transliteration");
       	fontColor = (String) colors.get("fontColor");
       	backgroundColor = (String) colors.get("backgrndColor");
       	fontIndex  = (Integer)spinners.get("fontIndex");
    	arabicFontIndex = (Integer)spinners.get("fontArabic");
        englishFontIndex = (Integer)spinners.get("fontEnglish");    	
        reciter = (Integer) spinners.get("reciter");
        lastRead = (Integer) spinners.get("lastRead");
        arabicFace = (Integer) spinners.get("faceArabic"); // reading Arabic font face selected by user
        
       	// -1 means no font size saved yet; index 2 is used as the default.
       	if(fontIndex == -1) {
       		fontIndex = 2;
       	}
       	
       	// A textSize other than small, medium or large leaves both Arabic size arrays empty, and
       	// the indexing below throws.
       	if (textSize.equals("small")) {
            fontSize = 40;
            arabicFontSizes = ((GlobalClass)getApplication()).smallAnjaliSizes;
            arabicTextSizes = ((GlobalClass)getApplication()).smallTradoSizes;
            ((GlobalClass)getApplication()).englishFontSize = ((GlobalClass)getApplication()).smallTranslationSizes[fontIndex];
        }
        else if (textSize.equals("medium")) {
            fontSize = 50;
            arabicFontSizes = ((GlobalClass)getApplication()).mediumAnjaliSizes;
            arabicTextSizes = ((GlobalClass)getApplication()).mediumTradoSizes;
            ((GlobalClass)getApplication()).englishFontSize = ((GlobalClass)getApplication()).mediumTranslationSizes[fontIndex];
        }
        else if (textSize.equals("large")) {
            fontSize = 30;
            arabicFontSizes = ((GlobalClass)getApplication()).largeAnjaliSizes;
            arabicTextSizes = ((GlobalClass)getApplication()).largeTradoSizes ;
            ((GlobalClass)getApplication()).englishFontSize = ((GlobalClass)getApplication()).largeTranslationSizes[fontIndex] ;  
        }
        
       	// Only face 2 gets padding, equal to the fontSize chosen above, e.g. 50 for medium.
       	if (arabicFace == 1) {
       		((GlobalClass)getApplication()).arabicPadding = 0; 
       		((GlobalClass)getApplication()).activeTypeface = ((GlobalClass)getApplication()).tradoTypeface;
       		((GlobalClass)getApplication()).arabicFontSize = arabicTextSizes[fontIndex] ;      		
       	} else if (arabicFace == 2) {    
            ((GlobalClass)getApplication()).arabicPadding = fontSize; 
            ((GlobalClass)getApplication()).activeTypeface = ((GlobalClass)getApplication()).anjaliTypeface;
            ((GlobalClass)getApplication()).arabicFontSize = arabicFontSizes[fontIndex] ;           
        } else if (arabicFace == 3) {
            ((GlobalClass)getApplication()).arabicPadding = 0;    
            ((GlobalClass)getApplication()).activeTypeface = ((GlobalClass)getApplication()).noorehiraTypeface;
            ((GlobalClass)getApplication()).arabicFontSize = arabicFontSizes[fontIndex] ;           
        }
       	
       	// An empty saved color falls back to the first entry of GlobalClass's color list.
       	if (fontColor.equals("")) {
       		((GlobalClass)getApplication()).fontColor = ((GlobalClass)getApplication()).fontColors[0];       		
       	}  else {       		
       		((GlobalClass)getApplication()).fontColor = fontColor;
       	}
       	
       	if (backgroundColor.equals("")) {
       		((GlobalClass)getApplication()).backgroundColor = ((GlobalClass)getApplication()).backgroundColors[0];
		
       	} else {       		
       		((GlobalClass)getApplication()).backgroundColor = backgroundColor;
       	}
        
       	
    	// Any reciter value other than 1 uses the second timing table.
    	if (reciter == 1) {
    		ayahTimes = ((GlobalClass)getApplication()).firstReciterTimes;   		    	
    	}
    	else {
    		ayahTimes = ((GlobalClass)getApplication()).secondReciterTimes;    		 
    	}   	
    	// Preferences end *************************************************************************   	
    	
    	((GlobalClass)getApplication()).showTranslation = showTranslation;
		((GlobalClass)getApplication()).showTransliteration = showTransliteration;
    }
	
	/**
	 * Returns to the start and clears the highlight (-1). needsSeek makes the next play press seek
	 * to ayahTimes[0].
	 */
	public void stopPlayback() {
		handler.removeCallbacks(ticker);
		// pause is used here rather than stop because a stopped MediaPlayer cannot start again
		// without prepare.
		if (player.isPlaying()) {
			player.pause();
		}
		player.seekTo(0);
		((GlobalClass)getApplication()).highlightedAyah = -1; // Pass current index to SurahAdapter
		adapter.notifyDataSetChanged();
		playButton.setImageResource(R.drawable.back_play);
		stopButton.setEnabled(false);
		currentAyah = 0;
		playState = 0;
		needsSeek = true;
	}
	
	public void startLoading() {
		new LoadTask(this).execute();
	}
	
	protected boolean needsSeek;
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		exiting = true;
		interstitial.onExit();
	}

	public void onClickAbout(View v) {
		startActivity(new Intent(this.context, AboutActivity.class));
	}

	/* 
	 * This method does 2 things:
	 * 1. Start or pause player and change icon accordingly
	 * 2. Scroll listview along with player
	 * 
	 * Highlighting the ayahs as playback progresses is part of Runnable ticker.
	 */
    
	public void onClickPlay(View v) {
		// playState 0 means not playing, 1 means playing. Without a player there is nothing to
		// play or pause.
		if (player == null) {
			return;
		}
		if (playState == 0) {
			playState = 1;
			// pendingStart is set by a tap while paused; the seek goes to the tapped ayah and
			// currentAyah moves one past it, as in selectAyah.
			if (pendingStart) {
				pendingStart = false;
				needsSeek = false;
				player.seekTo(ayahTimes[currentAyah]);
				player.start();
				listView.setSelection(currentAyah);
				currentAyah++; 
			} else {
				// needsSeek is true only after loading or stopping; plain resume after pause keeps
				// the current position.
				if (needsSeek) {
					player.seekTo(ayahTimes[currentAyah]);
					needsSeek = false;
				}
				player.start();
			}			
			handler.removeCallbacks(ticker);
			handler.postDelayed(ticker, 0); 
			playButton.setImageResource(R.drawable.back_pause); 
		} else {
			handler.removeCallbacks(ticker);
			if (player.isPlaying()) {
				player.pause();  
			}
			playState = 0; 
			playButton.setImageResource(R.drawable.back_play);
		}
		stopButton.setEnabled(true);
	}

	public void onClickStop(View v) {
		stopPlayback();
	}
	
	@Override
	public void onCompletion(MediaPlayer mp) {
		stopPlayback();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature( Window.FEATURE_NO_TITLE );
		setContentView(R.layout.surah_play);
		
		adImage = (ImageView) findViewById(R.id.adimg);
		adView  = (AdView) findViewById(R.id.adView);		
		adImage.setVisibility(View.GONE);
		adView.setVisibility(View.GONE);
		
		interstitialAdId = getResources().getString(R.string.admob_id_intrestitial);
		interstitial = new AdManager(this, adView);
		interstitial.setListener(this);
		interstitial.loadInterstitial(interstitialAdId, true);
		  
		listView = (ListView) findViewById(R.id.listview);
		stopButton = (ImageView) findViewById(R.id.stop);		
		items = new ArrayList(); 
		
		playButton = (ImageView) findViewById(R.id.play);
		gotoButton = (ImageView) findViewById(R.id.gotoimg);
		moreAppsButton = (ImageView) findViewById(R.id.MoreAppsimg);
		progressBar = (ProgressBar) findViewById(R.id.progressBar1);
		settingsStore = new SettingsStore(this);		
			
		((GlobalClass)getApplication()).highlightedAyah = -1; 
				
		// Now that the views in the layout are connected to java, launch a loader
		// to fill the listview with Arabic, Translations, etc.		
		startLoading();
		listView.setOnItemClickListener(new ItemClickListener(this));			
		telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		if(telephonyManager != null) {
		  telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
		}		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		interstitial.destroy();
		// Saves the first visible row as the last read position, the same as onPause.
		settingsStore.saveLastRead(listView.getFirstVisiblePosition());
		player.stop();
		player.release();
		if(telephonyManager != null) {
			telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		interstitial.pause();	
		handler.removeCallbacks(ticker);
		settingsStore.saveLastRead(listView.getFirstVisiblePosition()); // Save the last ayah read on onPause/onDestroy event.		
		// Playback pauses only when leaving for the settings screen; other pauses keep audio
		// playing while the ticker stops.
		if (fromSettings) {
			if (player.isPlaying()) {
				player.pause(); 
				playState = 0;  
				playButton.setImageResource(R.drawable.back_play); // Change the play backgrnd image to play (from pause)
			}
		}
		
				
	}
	
	@Override
	protected void onResume() {
		super.onResume();		
		if (fromSettings) {
			startLoading(); // Re-load all settings saved from SettingsActivity
		}
		// The ticker was removed in onPause, so it is restarted here when audio kept playing.
		// Exceptions are swallowed, e.g. isPlaying on a released player.
		if(player != null) {
			try {
				if(player.isPlaying()) {
					handler.removeCallbacks(ticker);
					handler.postDelayed(ticker, 0);
				}
			} catch (Exception e) {	
			}
		}		
		this.interstitial.resume();
	}
	
	public void onSettingClick(View v) {
		// LoadTask compares against this after settings close and reloads audio only if the
		// reciter changed.
		previousReciter = reciter; // Record the reciter before settings dialog is shown.		 
		fromSettings = true; // Set this to true here, this is used inside onPause and onResume
		startActivity(new Intent(this, SettingsActivity.class));		
	}

	public void openGoTo(View v) {		
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setTitle("GO TO Ayah");
		alert.setMessage("Enter Ayah No:");
		
		final EditText input = new EditText(this);
		input.setInputType(InputType.TYPE_CLASS_NUMBER);
		input.setHint("Enter between 0 - 110");
		
		alert.setView(input);
		
		alert.setPositiveButton("Ok", new GoToAyahListener(this, input));
		alert.setNegativeButton("Cancel", new CancelGoToListener(this, input));		
		alert.show();
		
		input.requestFocus();
	    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
	    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
	}
	
	public void openMoreApps(View v)
	{
		Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Publisher"));
        startActivity(intent);		
	}
	
	public void openShare(View v) {
		Intent sendIntent = new Intent();
		sendIntent.setAction(Intent.ACTION_SEND);
		sendIntent.setType("text/plain");
		sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Surah Al-Kahf");
		sendIntent.putExtra(Intent.EXTRA_TEXT, "I just found this beautiful Islamic App \"Surah Al-Kahf\"" +
				" - Download here: https://play.google.com/store/apps/details?id=com.example.surahkahf");
		startActivity(Intent.createChooser(sendIntent, "Share via"));
	}

}
