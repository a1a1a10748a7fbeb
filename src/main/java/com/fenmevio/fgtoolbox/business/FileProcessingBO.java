/*
 * Loads a configuration file from the app assets, optionally clears downloaded manuals and
 * favorites, and then rebuilds the language, product, manual list, application, category and
 * reseller tables from bundled JSON files. processIntegrationFiles is the only public entry point,
 * and it runs the steps in a fixed order: configuration, languages, products, resellers. Each
 * table step opens its own writable session from a new DatabaseManager, deletes the existing rows,
 * inserts the parsed rows and closes the database. JSON syntax errors and, in the product and
 * reseller steps, DAO errors are wrapped in BusinessException. Because rows are deleted before the
 * matching JSON is parsed, a parse failure there leaves that table empty.
 */
package com.fenmevio.fgtoolbox.business;

import android.content.Context;
import android.util.Log;

import com.fenmevio.fgtoolbox.exception.BusinessException;
import com.fenmevio.fgtoolbox.mechanism.AssetsManager;
import com.fenmevio.fgtoolbox.mechanism.to.GsonConfiguration;
import com.fenmevio.fgtoolbox.mechanism.to.GsonProduct;
import com.fenmevio.fgtoolbox.mechanism.to.GsonProductList;
import com.fenmevio.fgtoolbox.mechanism.to.GsonReseller;
import com.fenmevio.fgtoolbox.mechanism.to.GsonResellerList;
import com.fenmevio.fgtoolbox.persistence.dao.model.DaoSession;
import com.fenmevio.fgtoolbox.persistence.dao.model.DatabaseManager;
import com.fenmevio.fgtoolbox.persistence.dao.model.LanguageDao;
import com.fenmevio.fgtoolbox.persistence.dao.model.ManualListDao;
import com.fenmevio.fgtoolbox.persistence.dao.model.ProductDao;
import com.fenmevio.fgtoolbox.persistence.dao.model.ResellerDao;
import com.fenmevio.fgtoolbox.vo.Application;
import com.fenmevio.fgtoolbox.vo.Category;
import com.fenmevio.fgtoolbox.vo.Language;
import com.fenmevio.fgtoolbox.vo.ManualList;
import com.fenmevio.fgtoolbox.vo.Product;
import com.fenmevio.fgtoolbox.vo.Reseller;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import de.greenrobot.dao.DaoException;

import java.util.ArrayList;
import java.util.List;

public class FileProcessingBO {
    public static final String TAG = "FileProcessingBO";

    /**
     * Reads the configuration first because it supplies the language list and the reset flags; a
     * parse error stops the whole import before any table is touched.
     */
    @SuppressWarnings("ConstantConditions")
    public void processIntegrationFiles(Context context) throws BusinessException {
        GsonConfiguration gsonConfiguration;
        List<String> supportedLanguages;

        String json = AssetsManager.loadFileFromAsset(context, "FilesForProcessing/configuration.json");
        // When the configuration asset yields no text, the method returns quietly and no table is
        // reset or reloaded.
        if (json == null) {return;}

        try {
            // With this builder, Gson reads only fields marked with @Expose on GsonConfiguration;
            // any other field keeps its Java default.
            Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
            gsonConfiguration = gson.fromJson(json, GsonConfiguration.class);

            // Captured inside the try so it is still in scope afterwards; if parsing throws, the
            // method leaves by the exception and the list is never used.
            supportedLanguages = gsonConfiguration.getSupportedLanguagesList();

            // The reset flags run before the tables are rebuilt, so cleared manuals and favorites
            // are already gone when the new data arrives.
            if (gsonConfiguration.getResetDownloadedManuals()) { ///delete manual and mark for download
                ManualBO manualBO = new ManualBO();
                manualBO.removeAllDownloadedManualsFromDevice(context);
            }

            if (gsonConfiguration.getResetFavorites()) {//delete favorites
                FavoriteBO favoriteBO = new FavoriteBO();
                favoriteBO.deleteAll(context);
            }

        } catch (JsonSyntaxException e) {
            String errorMessage = "Error parsing JSON object file";
            Log.e("ERROR", "errorMessage");
            throw new BusinessException(errorMessage, e);
        }

        Log.d(TAG, "LANGUAGE FILE INIT");
        // Languages are replaced first, then products with their manual lists, applications and
        // categories, then resellers; an exception in one step skips the steps after it.
        processSupportedLanguages(context, supportedLanguages);

        Log.d(TAG, "PRODUCT FILE INIT");
        processProductFile(context);

        Log.d(TAG, "RESELLER FILE INIT");
        processResellerFile(context);
    }

    /**
     * Replaces the whole language table with one row per name in the configuration list. Duplicate
     * names become separate rows, and an empty list leaves the table empty. DAO errors here are
     * not wrapped in BusinessException and propagate unchanged.
     */
    private void processSupportedLanguages(Context context, List<String> languages) throws BusinessException {
        Language language;

        DatabaseManager manager = new DatabaseManager();
        DaoSession writableSession = manager.getWritableSession(context);
        LanguageDao languageDao = writableSession.getLanguageDao();

        Log.d(TAG, "Deleting all languages");
        // Deleting first makes the table match the configuration exactly, instead of adding to
        // languages from an earlier import.
        languageDao.deleteAll(); ///erase all languages

        for (String item : languages) {
            language = new Language();
            language.setName(item);
            Log.d(TAG,"Insert Language: "+language.getName()+" in Database" );
            languageDao.insert(language);
        }
        Log.d(TAG, "FINISH LANGUAGES");
        // Closes the database behind this session; each later step opens its own session from a
        // new DatabaseManager.
        writableSession.getDatabase().close();
     }

    /**
     * Clears the reseller table, then fills it from reseller.json. The delete runs in its own try,
     * so a DAO failure there is reported before the asset is read.
     */
    private void processResellerFile(Context context) throws BusinessException {
        Reseller reseller;
        List<GsonReseller> gsonResellers;
        List<Reseller> resellerList;
        GsonResellerList gsonResellerList;

        DaoSession writableSession;
        ResellerDao resellerDao;

        try {
            DatabaseManager manager = new DatabaseManager();
            writableSession = manager.getWritableSession(context);
            resellerDao = writableSession.getResellerDao();

            ///delete resellers
            Log.d(TAG, "DELETING ALL RESELLERS FROM DATABASE");
            resellerDao.deleteAll();
        } catch (DaoException e) {
            String errorMessage = "Error erasing all resellers";
            Log.e("ERROR", "errorMessage");
            throw new BusinessException(errorMessage, e);
        }

        try {
            String json = AssetsManager.loadFileFromAsset(context, "FilesForProcessing/reseller.json");
            Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
            // Gson returns null for null or empty input, and the null check below treats that case
            // as having no resellers.
            gsonResellerList = gson.fromJson(json, GsonResellerList.class);
            resellerList = new ArrayList<>();

            if (gsonResellerList != null) {
                gsonResellers = gsonResellerList.getResellers();
                for (GsonReseller r : gsonResellers) {
                    // Entries without a trade value are dropped, and the remaining fields are
                    // copied one to one, with fone mapped to phone.
                    if (r.getTrade() != null) {
                        reseller = new Reseller();
                        reseller.setTrade(r.getTrade());
                        reseller.setCompany(r.getCompany());
                        reseller.setPhone(r.getFone());
                        reseller.setAddress(r.getAddress());
                        reseller.setEmail(r.getEmail());
                        reseller.setRefrigeration(r.getRefrigeration());
                        reseller.setLanguage(r.getLanguage());
                        reseller.setCity(r.getCity());
                        reseller.setState(r.getState());
                        reseller.setStateAcronymn(r.getStateAcronym());
                        reseller.setCountry(r.getCountry());
                        reseller.setContinent(r.getContinent());
                        reseller.setLatitude(r.getLatitude());
                        reseller.setLongitude(r.getLongitude());
                        Log.d(TAG, "Insert Reseller: " + reseller.getTrade() + "in Database");
                        resellerList.add(reseller);
                    }
                }
                // All collected resellers go in one transaction; with none collected, no insert
                // runs and the table stays empty after the delete.
                if (resellerList.size() > 0) {
                    resellerDao.insertInTx(resellerList);
                }
            }
            Log.d(TAG, "FINISH RESELLER INSERT");
            // Reached even when the JSON produced nothing, but skipped when an exception is
            // thrown, so the session is then left open.
            writableSession.getDatabase().close();
        } catch (DaoException e) {
            String errorMessage = "Error ";
            Log.e("ERROR", "errorMessage");
            throw new BusinessException(errorMessage, e);
        } catch (JsonSyntaxException e) {
            String errorMessage = "Error parsing JSON object file";
            Log.e("ERROR", "errorMessage");
            throw new BusinessException(errorMessage, e);
        }
    }

    /**
     * Clears the product and manual list tables, then rebuilds products from product.json, along
     * with distinct applications, categories and manual list entries gathered from every product.
     */
    private void processProductFile(Context context) throws BusinessException {
        List<GsonProduct> gsonProductList;
        List<String> productCategories;
        List<String> productApplications;
        List<ManualList> productManuals;
        List<Product> productList;
        List<Application> applicationList;
        List<Category> categoryList;
        List<ManualList> manualList;
        GsonProductList gsonProducts;
        Gson gson;
        DaoSession writableSession;
        ProductDao productDao;

        try {
            DatabaseManager manager = new DatabaseManager();
            writableSession = manager.getWritableSession(context);
            productDao = writableSession.getProductDao();
            ManualListDao manualListDao = writableSession.getManualListDao();

            //delete products
            Log.d(TAG, "DELETING ALL PRODUCTS FROM DATABASE.");
            productDao.deleteAll();

            //delete manuals
            Log.d(TAG, "DELETING ALL MANUALS FROM DATABASE.");
            // Both tables are cleared before parsing, so a bad product.json leaves neither
            // products nor manual lists in the database.
            manualListDao.deleteAll();

        } catch (DaoException e) {
            String errorMessage = "Error erasing all products";
            Log.e("ERROR", "errorMessage");
            throw new BusinessException(errorMessage, e);
        }

        try {
            String json = AssetsManager.loadFileFromAsset(context, "FilesForProcessing/product.json");
            // Unlike the configuration and reseller parsers, this plain Gson maps every matching
            // field, not only those marked with @Expose.
            gson = new Gson();
            gsonProducts = gson.fromJson(json, GsonProductList.class);
            Product p;
            Application a;
            Category c;
            ManualList m;

            if (gsonProducts != null) {
                gsonProductList = gsonProducts.getProductList();
                productList = new ArrayList<>();
                applicationList = new ArrayList<>();
                categoryList = new ArrayList<>();
                // Names already listed, so each application and category is inserted once.
                List<String> applicationNames = new ArrayList<>();
                List<String> categoryNames = new ArrayList<>();
                manualList = new ArrayList<>();

                // A missing or empty product list skips every insert, leaving the tables empty
                // after the deletes above.
                if (gsonProductList != null && !gsonProductList.isEmpty()) {
                    for (GsonProduct item : gsonProductList) {
                        p = new Product();
                        p.setName(item.getName());
                        p.setDescription(item.getDescription());
                        p.setDimension(item.getDimension());
                        p.setImage(item.getPicture());
                        p.setLanguage(item.getLanguage());
                        p.setLine(item.getLine());
                        p.setLine2(item.getLine2());
                        p.setManual(item.getManual());
                        p.setSufix(item.getSufix());
                        p.setProduct_key(item.getProductKey());
                        p.setManuallist(item.getManualList().toString());
                        // The numeric id is stored as text, for example 42 becomes "42".
                        p.setProduct_id(String.valueOf(item.getId()));

                        productApplications = item.getPurposeList();
                        // The list is stored in its toString form, so ["Cooling", "Freezer"] is
                        // saved as "[Cooling, Freezer]".
                        p.setApplications(productApplications.toString());
                        for (String purpose : productApplications) {
                            // Matching is by name across all products, so the language comes from
                            // the first product that lists the name; if an English product and
                            // then a Spanish one both list "Cooling", one Application is created
                            // with the English language.
                            if (!applicationNames.contains(purpose)) {
                                applicationNames.add(purpose);
                                a = new Application();
                                a.setName(purpose);
                                a.setLanguage(p.getLanguage());
                                applicationList.add(a);
                            }
                        }

                        productCategories = item.getCategoryList();
                        p.setCategories(productCategories.toString());
                        for (String category : productCategories) {
                            // Same first-seen rule as applications: one Category per distinct
                            // name, tagged with the language of the first product that carries it.
                            if (!categoryNames.contains(category)) {
                                categoryNames.add(category);
                                c = new Category();
                                c.setName(category);
                                c.setLanguage(p.getLanguage());
                                categoryList.add(c);
                            }
                        }

                        productManuals = item.getManualList();
                        p.setManuallist(productManuals.toString());
                        for (ManualList itemManualList : productManuals) {
                            if (!manualList.contains(itemManualList)) {
                                // Each copy takes its language from the owning product, not from
                                // the manual entry, and its manual ID is the entry's id turned
                                // into text.
                                m = new ManualList();
                                m.setManualID(String.valueOf(itemManualList.getId()));
                                m.setProductkey(itemManualList.getProductkey());
                                m.setLanguage(p.getLanguage());
                                m.setName(itemManualList.getName());
                                m.setFile(itemManualList.getFile());
                                m.setLink(itemManualList.getLink());
                                m.setOrder(itemManualList.getOrder());
                                m.setType(itemManualList.getType());
                                manualList.add(m);
                            }
                        }
                        productList.add(p);
                    }

                    if (productList.size() > 0) {
                        // Products are written through this method's session in a single
                        // transaction; the other three lists are handed to their own business
                        // objects, which open their own sessions.
                        productDao.insertInTx(productList);
                    }

                    if (applicationList.size() > 0) {
                        ApplicationBO applicationBO = new ApplicationBO();
                        applicationBO.insertList(context, applicationList);
                    }

                    if (categoryList.size() > 0) {
                        CategoryBO categoryBO = new CategoryBO();
                        categoryBO.insertList(context, categoryList);
                    }

                    if (manualList.size() > 0) {
                        ManualListBO manualListBO = new ManualListBO();
                        manualListBO.insertList(context, manualList);
                    }
                }
            }

            Log.d(TAG, "FINISH PRODUCT DATABASE INSERT");
            // Closed only after the application, category and manual list inserts have finished,
            // and not reached if an exception is thrown.
            writableSession.getDatabase().close();

        } catch (DaoException e) {
            String errorMessage = "Error ";
            Log.e("ERROR", "errorMessage");
            throw new BusinessException(errorMessage, e);
        } catch (JsonSyntaxException e) {
            String errorMessage = "Error parsing JSON object file";
            Log.e("ERROR", "errorMessage");
            throw new BusinessException(errorMessage, e);
        }
    }
}
