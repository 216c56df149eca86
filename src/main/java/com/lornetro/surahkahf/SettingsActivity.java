/*
 * Lets the user preview and store reading preferences: onCreate finds the views, then loadSettings
 * reads stored values from SettingsStore, picks size tables from GlobalClass by screen size and
 * face, and applies them to a preview. Numbered button tags, the seek bar and reset change local
 * fields and the preview, and only save or reset writes them back through SettingsStore before
 * finishing. Only loadSettings writes activeTypeface and arabicPadding into GlobalClass, so the
 * face buttons alter the preview and the stored fontFace but not those shared fields. Ads are
 * hidden, and AdManager follows the activity lifecycle.
 */
package com.lornetro.surahkahf;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

import com.ads.listeners.AdManager;
import com.google.android.gms.ads.AdView;
import com.settings.SettingsStore;

import java.util.HashMap;

public class SettingsActivity extends Activity implements OnSeekBarChangeListener {
	
	ImageView translationImage, transliterationImage, reciterOneImage, reciterTwoImage;
	/**
	 * fontIndex indexes the six-entry size tables; fontFace is 1 for Trado, 2 for Anjali and 3 for
	 * Noorehira; reciter is 1 or 2.
	 */
	int arabicFontSize, translationFontSize, reciter = 1, fontIndex = -1, fontFace = 1;
	TextView arabicText, translationText;
	LinearLayout textLayout;
	SeekBar sizeSeekBar;
	/**
	 * Empty until loadSettings assigns GlobalClass tables, so loadSettings must run before the
	 * seek bar or face buttons index into them.
	 */
	int[] arabicSizes = new int[]{};
	int[] anjaliSizes = new int[]{};
	int[] tradoSizes = new int[]{};
	int[] translationSizes = new int[]{};
	String fontColor, backgroundColor;
	boolean showTranslation = true, showTransliteration = true;
	SettingsStore settingsStore;
	ImageView adImage;
	AdView adView;
	AdManager adManager;
	/**
	 * Replaced in loadSettings by the screen-size value (40, 50 or 30); it is applied as top
	 * padding only for the Anjali face.
	 */
	int arabicPadding = 15;
	
	
	
	@Override
    public void onCreate( Bundle savedInstanceState ) {
		
        super.onCreate( savedInstanceState );
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView( R.layout.settings );

        settingsStore = new SettingsStore( this );
        sizeSeekBar = (SeekBar) findViewById( R.id.seek_bar );
        // The listener is attached before loadSettings calls setProgress, so that call also passes
        // through onProgressChanged.
        sizeSeekBar.setOnSeekBarChangeListener( this );
        
        arabicText = (TextView)findViewById( R.id.txt_arabic );
        translationText = (TextView)findViewById( R.id.txt_trans );
        textLayout = (LinearLayout)findViewById( R.id.txt_layout );
        reciterOneImage = (ImageView)findViewById( R.id.img_reciter_1 );
        reciterTwoImage = (ImageView)findViewById( R.id.img_reciter_2 );
        translationImage = (ImageView)findViewById( R.id.img_translation );
        transliterationImage = (ImageView)findViewById( R.id.img_transliteration );
        adImage = (ImageView) findViewById(R.id.adimg);
		adView = (AdView) findViewById(R.id.adView);
		
		adImage.setVisibility(ImageView.GONE);
		adView.setVisibility(AdView.GONE);
		adManager = new AdManager(this, adView);
        
        // Must come after every findViewById, since loadSettings writes straight into those views.
        this.loadSettings();
        
	}
	
	
	
	// START: Load Settings
	public void loadSettings() {
		
		((GlobalClass)getApplication()).loadFonts(this);
		
		String screenSize = settingsStore.getScreenSize();
		HashMap<String, Boolean> show;
		HashMap<String, String> colors;
		HashMap<String, Integer> fonts;
		
		show = settingsStore.getShowOptions();
		colors = settingsStore.getColors();
		fonts = settingsStore.getFontSettings();
		
		// The values are unboxed into primitives, so each of these keys must be present in the
		// stored maps.
		showTranslation = show.get( "translation" );
		showTransliteration = show.get( "transliteration" );
		fontColor = colors.get( "fontColor" );
		backgroundColor = colors.get( "backgrndColor" );
		fontIndex = fonts.get( "fontIndex" );
		arabicFontSize = fonts.get( "fontArabic" );
		translationFontSize = fonts.get( "fontEnglish" );
        reciter = fonts.get( "reciter" );
        fontFace = fonts.get( "faceArabic" );
        
        // -1 marks no stored size; index 2 is the third of six steps, for example 64 for Trado on
        // a medium screen.
        if(fontIndex == -1) {
        	fontIndex = 2;
        } 
		
		// Only the strings small, medium and large select tables; any other value leaves the size
		// arrays empty and the indexing below cannot find an entry.
		if( screenSize.equals("small") ) {
			arabicPadding = 40;
			anjaliSizes = ((GlobalClass)getApplication()).smallAnjaliSizes;
			tradoSizes = ((GlobalClass)getApplication()).smallTradoSizes;
			translationSizes = ((GlobalClass)getApplication()).smallTranslationSizes;
		} else if( screenSize.equals("medium") ) {
			arabicPadding = 50;
			anjaliSizes = ((GlobalClass)getApplication()).mediumAnjaliSizes;
			tradoSizes = ((GlobalClass)getApplication()).mediumTradoSizes;
			translationSizes = ((GlobalClass)getApplication()).mediumTranslationSizes;
		} else if( screenSize.equals("large") ) {
			arabicPadding = 30;
			anjaliSizes = ((GlobalClass)getApplication()).largeAnjaliSizes;
			tradoSizes = ((GlobalClass)getApplication()).largeTradoSizes;
			translationSizes = ((GlobalClass)getApplication()).largeTranslationSizes;
		}
		
		// Trado uses its own table and no padding; Anjali and Noorehira share the Anjali table,
		// and only Anjali gets the screen-size top padding, which is also published to GlobalClass
		// for other readers.
		if( fontFace == 1 ) {
			arabicSizes = tradoSizes;
			((GlobalClass)getApplication()).arabicPadding = 0;
			((GlobalClass)getApplication()).activeTypeface = ((GlobalClass)getApplication()).tradoTypeface;
			arabicText.setPadding(0, 0, 0, 0);
			arabicText.setTypeface(((GlobalClass)getApplication()).tradoTypeface);
		} else if( fontFace == 2 ) {
			arabicSizes = anjaliSizes;
			((GlobalClass)getApplication()).arabicPadding = this.arabicPadding;
			((GlobalClass)getApplication()).activeTypeface = ((GlobalClass)getApplication()).anjaliTypeface;
			arabicText.setPadding(0, this.arabicPadding, 0, 0);
			arabicText.setTypeface(((GlobalClass)getApplication()).anjaliTypeface);
		} else if( fontFace == 3 ) {
			arabicSizes = anjaliSizes;
			((GlobalClass)getApplication()).arabicPadding = 0;
			((GlobalClass)getApplication()).activeTypeface = ((GlobalClass)getApplication()).noorehiraTypeface;
			arabicText.setPadding(0, 0, 0, 0);
			arabicText.setTypeface(((GlobalClass)getApplication()).noorehiraTypeface);
		}
		
		// Example: medium screen, fontFace 2 and fontIndex 2 give Arabic size 55 and translation
		// size 35.
		arabicFontSize = arabicSizes[ fontIndex ];
		translationFontSize = translationSizes[ fontIndex ];
		
		arabicText.setTextSize( arabicFontSize );
		translationText.setTextSize( translationFontSize );
		

		// If the position changes, onProgressChanged recomputes the same sizes from the same
		// index, so the preview stays consistent.
		sizeSeekBar.setProgress(fontIndex);
		
		// An empty stored colour falls back to the first GlobalClass colour; Color.parseColor
		// throws IllegalArgumentException for any other string it cannot parse.
		if( fontColor.equals("") ) {
			fontColor = ((GlobalClass)getApplication()).fontColors[0];
			arabicText.setTextColor( Color.parseColor(fontColor) );
			translationText.setTextColor( Color.parseColor(fontColor) );
		} else {
			arabicText.setTextColor( Color.parseColor(fontColor) );
			translationText.setTextColor( Color.parseColor(fontColor) );
		}
		
		// An empty background counts as the first choice; a value matching none of the three
		// literals leaves the layout's existing background.
		if( backgroundColor.equals("#FBF8F3") || backgroundColor.equals("") ) {
			textLayout.setBackgroundResource( R.drawable.background_1 );
		} else if( backgroundColor.equals("#FFDEB1") ) {
			textLayout.setBackgroundResource( R.drawable.background_2 );
		} else if( backgroundColor.equals("#95CAFF") ) {
			textLayout.setBackgroundResource( R.drawable.background_3 );
		}
		
		// Any reciter value other than 1 shows the second reciter as selected.
		if( reciter == 1 ) {
			reciterOneImage.setImageResource( R.drawable.radio_check );
			reciterTwoImage.setImageResource( R.drawable.radio_uncheck );
		} else {
			reciterOneImage.setImageResource( R.drawable.radio_uncheck );
			reciterTwoImage.setImageResource( R.drawable.radio_check );
		}
		
		if( showTranslation ) {
			translationImage.setImageResource( R.drawable.img_on );
		} else {
			translationImage.setImageResource( R.drawable.img_off );
		}
		
		if( showTransliteration ) {
			transliterationImage.setImageResource( R.drawable.img_on );
		} else {
			transliterationImage.setImageResource( R.drawable.img_off );
		}
		
	}
	// END: Load Settings
	
	
	
	// START: On click 
	public void onButtonClick( View v ) {
		
		// The view's tag picks the action: 1–2 reciter, 3–4 toggle translation and
		// transliteration, 5–7 Arabic face, 8–10 font colour, 11–13 background; other numbers do
		// nothing. A non-numeric tag makes parseInt throw.
		Integer tag = Integer.parseInt(v.getTag().toString());
		if (tag != null) {
			switch (tag) {
			  case 1 : 
			  	reciter = 1;
			  	reciterOneImage.setImageResource( R.drawable.radio_check );
			  	reciterTwoImage.setImageResource( R.drawable.radio_uncheck );
			    break;
			  case 2 : 
			  	reciter = 2;
			  	reciterOneImage.setImageResource( R.drawable.radio_uncheck );
			  	reciterTwoImage.setImageResource( R.drawable.radio_check );
			    break;
			  case 3 : 
			  	if( showTranslation ) {
			  		showTranslation = false;
			  		translationImage.setImageResource( R.drawable.img_off );
			  	} else {
			  		showTranslation = true;
			  		translationImage.setImageResource( R.drawable.img_on );
			  	}
			    break;
			  case 4 : 
			  	if( showTransliteration ) {
			  		showTransliteration = false;
			  		transliterationImage.setImageResource( R.drawable.img_off );
			  	} else {
			  		showTransliteration = true;
			  		transliterationImage.setImageResource( R.drawable.img_on );
			  	}
			    break;
			  // Face buttons keep the current fontIndex and swap only the size table, so switching
			  // from Trado to Anjali at index 2 on a small screen changes the size from 38 to 32.
			  case 5 : 
			  	fontFace = 1;
			  	arabicSizes = tradoSizes;
			  	arabicFontSize = arabicSizes[ fontIndex ];
			  	arabicText.setTextSize( arabicFontSize );
			  	arabicText.setPadding(0, 0, 0, 0);
			  	arabicText.setTypeface(((GlobalClass)getApplication()).tradoTypeface);
			    break;
			  case 6 : 
			  	fontFace = 2;
			  	arabicSizes = anjaliSizes;
			  	arabicFontSize = arabicSizes[ fontIndex ];
			  	arabicText.setTextSize( arabicFontSize );
			  	arabicText.setPadding(0, arabicPadding, 0, 0);
			  	arabicText.setTypeface(((GlobalClass)getApplication()).anjaliTypeface);
			    break;
			  case 7 : 
			  	fontFace = 3;
			  	arabicSizes = anjaliSizes;
			  	arabicFontSize = arabicSizes[ fontIndex ];
			  	arabicText.setTextSize( arabicFontSize );
			  	arabicText.setPadding(0, 0, 0, 0);
			  	arabicText.setTypeface(((GlobalClass)getApplication()).noorehiraTypeface);
			    break;
			  // Colours are taken by index from GlobalClass.fontColors, so the button order must
			  // match that array.
			  case 8 : 
			  	fontColor = ((GlobalClass)getApplication()).fontColors[0];
			  	arabicText.setTextColor( Color.parseColor(fontColor) );
			  	translationText.setTextColor( Color.parseColor(fontColor) );
			    break;
			  case 9 : 
			  	fontColor = ((GlobalClass)getApplication()).fontColors[1];
			  	arabicText.setTextColor( Color.parseColor(fontColor) );
			  	translationText.setTextColor( Color.parseColor(fontColor) );
			    break;
			  case 10 : 
			  	fontColor = ((GlobalClass)getApplication()).fontColors[2];
			  	arabicText.setTextColor( Color.parseColor(fontColor) );
			  	translationText.setTextColor( Color.parseColor(fontColor) );
			    break;
			  // The drawable chosen here must agree with the string-to-drawable mapping in
			  // loadSettings, or a reopened screen would show a different background.
			  case 11 : 
			  	backgroundColor = ((GlobalClass)getApplication()).backgroundColors[0];
			  	textLayout.setBackgroundResource( R.drawable.background_1 );
			    break;
			  case 12 : 
			  	backgroundColor = ((GlobalClass)getApplication()).backgroundColors[1];
			  	textLayout.setBackgroundResource( R.drawable.background_2 );
			    break;
			  case 13 : 
			  	backgroundColor = ((GlobalClass)getApplication()).backgroundColors[2];
			  	textLayout.setBackgroundResource( R.drawable.background_3 );
			    break;
			  default : 
			  	break;
			}
		}
		
	}
	// END: On click 
	
	
	
	// START: On click reset button
	public void onResetButtonClick( View v ) {
		
		// Defaults: middle size, Trado face, first colours, first reciter, translation on and
		// transliteration off; translationSizes must already be set by loadSettings for the lookup
		// below.
		fontIndex = 2;
		fontFace = 1;
		arabicSizes = tradoSizes;
		arabicFontSize = arabicSizes[ fontIndex ];
		translationFontSize = translationSizes[ fontIndex ];
		fontColor = ((GlobalClass)getApplication()).fontColors[0];
		backgroundColor = ((GlobalClass)getApplication()).backgroundColors[0];
		reciter = 1;
		showTranslation = true;
		showTransliteration = false;
		
		arabicText.setTextSize( arabicFontSize );
		translationText.setTextSize( translationFontSize );
		arabicText.setTextColor( Color.parseColor(fontColor) );
		translationText.setTextColor( Color.parseColor(fontColor) );
		// The background is set as a plain colour here rather than a drawable; the screen then
		// finishes, and loadSettings restores the drawable on the next visit.
		textLayout.setBackgroundColor( Color.parseColor(backgroundColor) );
		reciterOneImage.setImageResource( R.drawable.radio_check );
		reciterTwoImage.setImageResource( R.drawable.radio_uncheck );
		translationImage.setImageResource( R.drawable.img_on );
		transliterationImage.setImageResource( R.drawable.img_off );
		// Because arabicSizes now points at the Trado table, the onProgressChanged this may
		// trigger computes the same reset sizes.
		sizeSeekBar.setProgress(fontIndex);
		
		// Reset persists immediately, so the defaults take effect without pressing save.
		settingsStore.saveSettings( fontIndex, arabicFontSize, translationFontSize, fontColor, backgroundColor, reciter, showTranslation, showTransliteration, fontFace );
		
		finish();
		
	}
	// END: On click reset button
	
	
	
	// START: On progress changed
	@Override
	public void onProgressChanged( SeekBar seekBar, int progresValue, boolean fromUser ) {
		
		// The position is used directly as the table index, so it must stay between 0 and 5;
		// fromUser is ignored, so calls to setProgress from code also resize. Example: small
		// screen, Trado, position 4 gives 42 and 24.
		fontIndex = progresValue;
		arabicFontSize = arabicSizes[ fontIndex ];
		translationFontSize = translationSizes[ fontIndex ];
		
		arabicText.setTextSize( arabicFontSize );
		translationText.setTextSize( translationFontSize );
		
	}
	// END: On progress changed
	
	
	
	// START: On start tracking touch
	@Override
	public void onStartTrackingTouch( SeekBar seekBar ) {}
	// END: On start tracking touch
	
	
	
	// START: On stop tracking touch
	@Override
	public void onStopTrackingTouch( SeekBar seekBar ) {}
	// END: On stop tracking touch
	
	
	
	// START: On click ad image
	public void onClickAdImage(View v) {
	}
	// END: On click ad image
	


	@Override
	protected void onResume() {
		super.onResume();
		// AdManager is paired with each lifecycle step, so pause, resume and destroy reach the ad
		// view in step with the activity.
		adManager.resume();
	}



	@Override
	protected void onPause() {
		super.onPause();
		adManager.pause();
	}



	@Override
	protected void onDestroy() {
		super.onDestroy();
		adManager.destroy();
	}
	
	
	
	// START: On save button click
	public void onSaveButtonClick( View view ) {
		
		// Stores the current fields through SettingsStore; GlobalClass's activeTypeface and
		// arabicPadding change only when loadSettings runs again.
		settingsStore.saveSettings( fontIndex, arabicFontSize, translationFontSize, fontColor, backgroundColor, reciter, showTranslation, showTransliteration, fontFace );
		finish();
		
	}
	// END: On save button click
	
}
