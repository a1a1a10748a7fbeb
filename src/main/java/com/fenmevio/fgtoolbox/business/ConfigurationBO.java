/*
 * Manages the app's language setting. The supported languages come from the Language table, the
 * chosen one is kept under the "SystemLanguage" key in the default shared preferences, and the app
 * resources' locale is switched to match. configuredLanguage reads the stored choice; on first use
 * it instead validates the device locale's language, stores it through configureLanguage and
 * returns it. configureLanguage validates a name, writes it, then calls
 * updateLanguageConfiguration, which reads it back through configuredLanguage. Each database
 * method opens its own session and closes the database before returning.
 */
package com.fenmevio.fgtoolbox.business;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import com.fenmevio.fgtoolbox.persistence.dao.model.DaoSession;
import com.fenmevio.fgtoolbox.persistence.dao.model.DatabaseManager;
import com.fenmevio.fgtoolbox.persistence.dao.model.LanguageDao;
import com.fenmevio.fgtoolbox.vo.Language;

import io.sentry.android.core.SentryLogcatAdapter;

import java.util.List;
import java.util.Locale;

/**
 * Class to provide services to the System Configuration.
 *
 */
public class ConfigurationBO {

    public static final String TAG = "ConfigurationBO";

    /**
     * Get the list of supported languages.
     *
     * @param context
     * @return List of supported languages of the system.
     */
    public List<Language> getSupportedLanguages(Context context) {
        DatabaseManager databaseManager = new DatabaseManager();
        DaoSession readableDatabaseDaoSession = databaseManager.getReadableSession(context);
        Log.d(TAG, "LANGUAGE DAO SESSION HAS BEEN OPENED");
        LanguageDao languageDao = readableDatabaseDaoSession.getLanguageDao();
        List<Language> languages = languageDao.queryBuilder().list();
        Log.d(TAG, "List of supported Languages with: " + languages.size() + " elements");
        languageDao.getDatabase().close();
        Log.d(TAG, "LANGUAGE DAO SESSION HAS BEEN CLOSED");
        // With an empty table the method still returns pt, en and es (ids 0, 1, 2), so validation
        // has something to match; these are only added to the returned list, not written to the
        // table.
        if (languages.size() <= 0) {
            Language pt = new Language(Long.valueOf(0), "pt");
            Language en = new Language(Long.valueOf(1), "en");
            Language es = new Language(Long.valueOf(2), "es");
            languages.add(pt);
            languages.add(en);
            languages.add(es);
        }

        return languages;
    }

    /**
     * Get a language object by the language name.
     *
     * @param context
     * @param langName The name of the language the will be fetch from the database.
     * @return A language with the name requested.
     */
    public Language getLanguageByName(Context context, String langName) {
        DatabaseManager databaseManager = new DatabaseManager();
        DaoSession readableDatabaseDaoSession = databaseManager.getReadableSession(context);
        LanguageDao languageDao = readableDatabaseDaoSession.getLanguageDao();
        Log.d(TAG, "LANGUAGE DAO SESSION HAS BEEN OPENED");
        List<Language> list = languageDao.queryBuilder().where(LanguageDao.Properties.Name.eq(langName)).list();
        Log.d(TAG, "List of supported Languages with: " + list.size() + " elements");
        Language language = null;
        // Returns the first match when several rows share the name, and null when none does.
        if (list.size() > 0) {
            language = list.get(0);
            Log.d(TAG, "Language: " + language.getName() + " was inserted in the list and will be returned.");
        }
        languageDao.getDatabase().close();
        Log.d(TAG, "LANGUAGE DAO SESSION HAS BEEN CLOSED");
        return language;
    }

    /**
     * Get the current language configured in the System. The default language is English (en).
     *
     * @param context
     * @return Current language information.
     */
    public String configuredLanguage(Context context) {
        Log.d(TAG, "+configuredLanguage");
        // "en" is returned whenever the context is null or the device language is empty or
        // unsupported; nothing is stored in those cases.
        String language = "en";
        if (context != null) {
            SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
            String languageName = sharedPref.getString("SystemLanguage", null);
            Log.d(TAG, "Language retrieved: " + languageName);
            if (!TextUtils.isEmpty(languageName)) {
                Log.d(TAG, "Language information already persisted.");
                // A stored value is returned as is, without checking it against the supported
                // list.
                language = languageName;
            } else {
                Log.d(TAG, "There's no persisted language information yet. Try to use the language from system.");
                String defaultSystemLanguage = context.getResources().getConfiguration().locale.getLanguage();
                Log.d(TAG, "System language: " + defaultSystemLanguage);
                if (!TextUtils.isEmpty(defaultSystemLanguage) && this.validateLanguage(context, defaultSystemLanguage)) {
                    // configureLanguage also updates the resource locale, and its nested call back
                    // into this method finds the stored value, so it returns without going
                    // further. Example: with device locale es, nothing stored and es supported,
                    // "es" is stored, the locale is set to es and "es" is returned.
                    this.configureLanguage(context, defaultSystemLanguage);
                    language = sharedPref.getString("SystemLanguage", "en");
                } else {
                    SentryLogcatAdapter.e(TAG, "Invalid language. Using default one");
                }
            }
        } else {
            SentryLogcatAdapter.e(TAG, "Invalid parameter");
        }
        Log.d(TAG, "-configuredLanguage: " + language);
        return language;
    }

    /**
     * Configure a new language to be applied at the system.
     *
     * @param context
     * @param language The new language to be configured.
     */
    public void configureLanguage(Context context, Language language) {
        if (this.validateLanguage(context, language)) {
            SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putString("SystemLanguage", language.getName());
            // commit writes synchronously, so the value is in place before
            // updateLanguageConfiguration reads it back on the next line.
            editor.commit();
            this.updateLanguageConfiguration(context);
            Log.d(TAG, "New Language: " + language.getName() + " was applied to be the current language.");
        } else {
            SentryLogcatAdapter.e(TAG, "ERROR: Invalid Language");
        }
    }

    public void configureLanguage(Context context, String languageName) {
        Language language = new Language();
        language.setName(languageName);
        this.configureLanguage(context, language);
    }

    public void updateLanguageConfiguration(Context context) {
        String languageToLoad = this.configuredLanguage(context);
        Resources res = context.getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        // Only the language part is set, so a name such as "pt" yields a locale with no country;
        // the change is applied to this context's Resources.
        conf.locale = new Locale(languageToLoad);
        res.updateConfiguration(conf, dm);
    }

    private Boolean validateLanguage(Context context, Language language) {
        Boolean isValid = false;
        List<Language> languageList = this.getSupportedLanguages(context);
        for (Language lang : languageList) {
            // Names compare case-sensitively, and the loop scans every entry rather than stopping
            // at the first match.
            if (lang.getName().equals(language.getName())) {
                isValid = true;
            }
        }
        return isValid;
    }

    private Boolean validateLanguage(Context context, String languageName) {
        // Wraps the name in a temporary Language so both overloads share one check.
        Language language = new Language();
        language.setName(languageName);
        return this.validateLanguage(context, language);
    }
}
