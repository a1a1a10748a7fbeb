/*
 * Queries and maintains ManualList rows, the per-product manual entries that the product import
 * fills in. Every method gets its DAO from a readable session on a new DatabaseManager; getAll and
 * insertList close the database when they finish, while the other methods leave it open.
 * removeAllDownloadedManualsFromDevice deletes the Manuals folder on external storage and then
 * every ManualList row.
 */
package com.fenmevio.fgtoolbox.business;

import android.content.Context;
import android.os.Environment;

import com.fenmevio.fgtoolbox.persistence.dao.model.DaoSession;
import com.fenmevio.fgtoolbox.persistence.dao.model.DatabaseManager;
import com.fenmevio.fgtoolbox.persistence.dao.model.ManualListDao;
import com.fenmevio.fgtoolbox.util.Util;
import com.fenmevio.fgtoolbox.vo.Category;
import com.fenmevio.fgtoolbox.vo.ManualList;

import de.greenrobot.dao.query.QueryBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ManualListBO {

    public List<ManualList> getAll(Context context){
        List list;

        ManualListDao manualListDao = getManualsDatabaseAccessObject(context);
        QueryBuilder qb;
        qb = manualListDao.queryBuilder();

        ConfigurationBO configurationBO = new ConfigurationBO();

        // Only entries in the language that ConfigurationBO reports as configured are returned.
        qb.where(ManualListDao.Properties.Language.eq(configurationBO.configuredLanguage(context)));
        list = qb.list();

        Collections.sort(list, Category.MANUALSNAME);
        // The rows are already loaded into the list, so closing the database here does not affect
        // the returned result.
        manualListDao.getDatabase().close();
        return list;
    }

    public List<String> getAllNames(Context context) {
        List<String> nameList;
        List<ManualList> manualList = getAll(context);
        // Sorted before deduplication, so the names come out in the comparator's order and each
        // name keeps its first occurrence.
        Collections.sort(manualList, ManualList.MANUALSNAME);

        nameList = new ArrayList<>();
        for (ManualList m : manualList) {
            if (!nameList.contains(m.getName())) {
                nameList.add(m.getName());
            }
        }

        return nameList;
    }

    public void insertList(Context context, List<ManualList> manualList) {
        ManualListDao manualListDao = getManualsDatabaseAccessObject(context);

        if (manualList != null) {
            // A null or empty list skips the insert, but the database is still closed below.
            if (manualList.size() > 0) {
                manualListDao.insertInTx(manualList);
            }
        }

        manualListDao.getDatabase().close();
    }

    // Manual DAO Access Methods
    private ManualListDao getManualsDatabaseAccessObject(Context context) {
        DatabaseManager manager = new DatabaseManager();
        DaoSession readableSession = manager.getReadableSession(context);
        return readableSession.getManualListDao();
    }

    public List<ManualList> getManual(Context context, String productKey, String language) {
        List<ManualList> list;
        ManualListDao manualsDatabaseAccessObject = getManualsDatabaseAccessObject(context);
        QueryBuilder<ManualList> queryBuilder = manualsDatabaseAccessObject.queryBuilder();
        // The productKey argument is matched against the ProductId column, not the Productkey
        // column, and results are sorted by Order.
        queryBuilder.where(ManualListDao.Properties.ProductId.eq(productKey), ManualListDao.Properties.Language.eq(language));
        queryBuilder.orderAsc(ManualListDao.Properties.Order);
        list = queryBuilder.list();
        // An empty result is turned into null, so callers get null rather than an empty list when
        // nothing matches.
        if (list == null || list.size() <= 0) {
            list = null;
        }
        if (list == null) {
            ManualList manual = new ManualList();
            manual.setProductkey(productKey);
            manual.setName("List Empty");

        }
        return list;
    }

    public ManualList getManualVersion(Context context, String productKey, String name) {
        List<ManualList> manualList;
        ManualList manual = null;

        ManualListDao manualsDatabaseAccessObject = getManualsDatabaseAccessObject(context);
        manualList = manualsDatabaseAccessObject.queryBuilder()
        .where(ManualListDao.Properties.ProductId.eq(productKey),
             ManualListDao.Properties.Name.eq(name))
             .list();

        // Matches on ProductId and Name, and takes the first row when several match.
        if (manualList != null && manualList.size() > 0) {
            manual = manualList.get(0);
        }
        // Never returns null; with no match the result is an unsaved entry that has only its
        // product key set.
        if (manual == null) {
            manual = new ManualList();
            manual.setProductkey(productKey);
        }
        return manual;
    }

    public void updateManual(Context context, ManualList manualList) {
        if (manualList != null) {
            ManualListDao manualsDatabaseAccessObject = getManualsDatabaseAccessObject(context);
            // insertOrReplace replaces a row with the same key, so it handles both new and stored
            // entries.
            manualsDatabaseAccessObject.insertOrReplace(manualList);
        }
    }

    public void removeAllDownloadedManualsFromDevice(Context context) {
        File manualsBasePath = Environment.getExternalStorageDirectory();
        File manualsDirectory = new File(manualsBasePath, "Manuals");
        // Deletes the shared Manuals folder and every ManualList row, but leaves the Manual table,
        // which ManualBO clears, untouched.
        Util.deleteRecursive(manualsDirectory);
        ManualListDao manualsDatabaseAccessObject = getManualsDatabaseAccessObject(context);
        manualsDatabaseAccessObject.deleteAll();
    }

}
