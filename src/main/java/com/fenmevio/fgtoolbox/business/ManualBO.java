/*
 * Reads, saves and clears Manual records keyed by product key and language, and deletes the
 * Manuals folder on external storage. Each method gets its ManualDao from a readable session on a
 * new DatabaseManager, and none of them closes that session.
 */
package com.fenmevio.fgtoolbox.business;

import android.content.Context;
import android.os.Environment;

import com.fenmevio.fgtoolbox.mechanism.Constants;
import com.fenmevio.fgtoolbox.persistence.dao.model.DaoSession;
import com.fenmevio.fgtoolbox.persistence.dao.model.DatabaseManager;
import com.fenmevio.fgtoolbox.persistence.dao.model.ManualDao;
import com.fenmevio.fgtoolbox.util.Util;
import com.fenmevio.fgtoolbox.vo.Manual;

import java.io.File;
import java.util.List;

public class ManualBO {

    /**
     * Never returns null; with no stored row it builds an unsaved Manual for the key and language
     * with status DOWNLOAD.
     */
    public Manual getManual(Context context, String productKey, String language) {
        List<Manual> manuals;
        Manual manual = null;

        ManualDao manualDao = getManualDatabaseAccessObject(context);

        manuals = manualDao.queryBuilder()
                .where(ManualDao.Properties.Productkey.eq(productKey),
                        ManualDao.Properties.Language.eq(language))
                .list();

        if (manuals != null && manuals.size() > 0) {
            // When several rows match, only the first one returned by the query is used.
            manual = manuals.get(0);
        }

        if (manual == null) {
            manual = new Manual();
            manual.setProductkey(productKey);
            manual.setLanguage(language);
            manual.setStatus(Constants.ProductManualStatus.DOWNLOAD.ordinal());
        }

        return manual;
    }

    public void updateManual(Context context, Manual manual) {
        if (manual != null) {
            ManualDao manualDao = getManualDatabaseAccessObject(context);
            // insertOrReplace overwrites an existing row with the same key, so this one call
            // covers both new and already stored manuals.
            manualDao.insertOrReplace(manual);
        }
    }

    public void removeAllDownloadedManualsFromDevice(Context context) {
        File manualsBasePath = Environment.getExternalStorageDirectory();
        File manualsDirectory = new File(manualsBasePath, "Manuals");
        // Files on external storage are removed first, then every Manual row, so no record still
        // points at a deleted file.
        Util.deleteRecursive(manualsDirectory);
        ManualDao manualDAO = getManualDatabaseAccessObject(context);
        manualDAO.deleteAll();
    }

    private ManualDao getManualDatabaseAccessObject(Context context) {
        DatabaseManager manager = new DatabaseManager();
        DaoSession readableSession = manager.getReadableSession(context);
        return readableSession.getManualDao();
    }
}
