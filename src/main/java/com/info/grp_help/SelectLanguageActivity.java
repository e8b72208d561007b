/*
 * Lets the user pick Hindi or English from a radio group. A choice sets the locale through
 * LocaleHelper, stores the language code and display name through CommonFunction, opens
 * RailwayMainActivityNew and finishes this screen. The same listener then calls changeLang, which
 * saves the code under "Language" in "CommonPrefs" and sets the default locale and the base
 * context's resource configuration. onConfigurationChanged reapplies that locale after later
 * configuration changes.
 */
package com.info.grp_help;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.info.commonFunction.CommonFunction;
import com.info.commonFunction.SharedPreferencesUtility;

import java.util.Locale;

public class SelectLanguageActivity extends AppCompatActivity {

    Context context;
    Resources resources;
    private RadioGroup radioLanguageType;
    private RadioButton radioLanguageTypeButton;
    String changeLangage;
    private Locale myLocale;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_language);
        initializeView();
        setToolbar();
    }

    private void setToolbar() {
        TextView txttitle = (TextView) findViewById(R.id.txttitle);
        Button btnBack = (Button) findViewById(R.id.btnBack);
        txttitle.setText("Select Language");
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectLanguageActivity.this.onBackPressed();
            }
        });
    }


    private void initializeView() {
        radioLanguageType = (RadioGroup) findViewById(R.id.radioLanguageType);
        // get selected radio button from radioGroup
        int selectedId = radioLanguageType.getCheckedRadioButtonId();
        // find the radiobutton by returned id
        radioLanguageTypeButton = (RadioButton) findViewById(selectedId);
        changeLangage = getIntent().getStringExtra("changeLangage");

        radioLanguageType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // "hi" survives only on the Hindi branch; the else path overwrites it with "en"
                // for any other checked id.
                String localeString = "hi";
                if (checkedId == R.id.radioHindi) {
                    context = LocaleHelper.setLocale(SelectLanguageActivity.this, "hi");
                    // Resources come from the context LocaleHelper returns, so the logged app name
                    // shows which language's strings were resolved.
                    resources = context.getResources();
                    Log.e("LANGUAGE", resources.getString(R.string.app_name));
                    CommonFunction.setPreferences(SelectLanguageActivity.this, "lang", "hi");
                    CommonFunction.setPreferences(SelectLanguageActivity.this, "language_name", SharedPreferencesUtility.LanguageHindi);

                    Intent intent = new Intent(SelectLanguageActivity.this, RailwayMainActivityNew.class);
                    startActivity(intent);
                    finish();

                } else {
                    if (checkedId == R.id.radioEnglish) {
                        context = LocaleHelper.setLocale(SelectLanguageActivity.this, "en");
                        resources = context.getResources();
                        Log.e("LANGUAGE", resources.getString(R.string.app_name));
                        CommonFunction.setPreferences(SelectLanguageActivity.this, "lang", "en");
                        CommonFunction.setPreferences(SelectLanguageActivity.this, "language_name", SharedPreferencesUtility.LanguageEnglish);

                        Intent intent = new Intent(SelectLanguageActivity.this, RailwayMainActivityNew.class);
                        startActivity(intent);
                        finish();
                    }
                    // Anything other than Hindi falls back to English
                    localeString = "en";
                }
                // This still runs after finish() has been requested, because finish() does not end
                // this method, so the locale is saved and applied in either branch.
                changeLang(localeString);
            }

        });
    }


    public void changeLang(String lang) {
        // An empty code returns early and leaves both the saved preference and the current locale
        // unchanged.
        if (lang.equalsIgnoreCase(""))
            return;
        myLocale = new Locale(lang);
        Log.e("lang........", "" + lang);
        saveLocale(lang);
        Locale.setDefault(myLocale);
        // A fresh Configuration carries only the new locale, which updateConfiguration applies
        // together with the current display metrics.
        android.content.res.Configuration config = new android.content.res.Configuration();
        config.locale = myLocale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());

    }

    public void saveLocale(String lang) {
        String langPref = "Language";
        SharedPreferences prefs = getSharedPreferences("CommonPrefs",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(langPref, lang);
        // commit() writes synchronously, so the code is stored before the default locale changes.
        editor.commit();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reapply the chosen locale after a configuration change
        if (myLocale != null) {
            newConfig.locale = myLocale;
            Locale.setDefault(myLocale);
            getBaseContext().getResources().updateConfiguration(newConfig, getBaseContext().getResources().getDisplayMetrics());
        }
    }

}
