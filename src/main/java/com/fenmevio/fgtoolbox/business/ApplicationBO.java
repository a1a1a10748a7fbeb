package com.fenmevio.fgtoolbox.business;

import android.content.Context;

import com.fenmevio.fgtoolbox.persistence.dao.model.ApplicationDao;
import com.fenmevio.fgtoolbox.persistence.dao.model.DaoSession;
import com.fenmevio.fgtoolbox.persistence.dao.model.DatabaseManager;
import com.fenmevio.fgtoolbox.vo.Application;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Class to provide services to the Application Entity.
 *
 */
public class ApplicationBO {

    /**
     * Get all applications in the Application Table for the configured language.
     *
     * @param context Current context
     * @return All Applications in the Application Table for the configured language
     */
    public List<Application> getAll(Context context) {
        // Every call opens its own session and closes the database before returning.
        ApplicationDao applicationDao = this.getApplicationDatabaseAccessObject(context);
        QueryBuilder<Application> queryBuilder = applicationDao.queryBuilder();
        ConfigurationBO configurationBO = new ConfigurationBO();
        // Only rows in the configured language are returned; on first use that lookup may store
        // the device language as the preference.
        List<Application> applications = queryBuilder
                .where(ApplicationDao.Properties.Language.eq(configurationBO.configuredLanguage(context)))
                .list();
        applicationDao.getDatabase().close();
        return applications;
    }

    /**
     * Get all application names in the Application Table.
     *
     * @param context Current context
     * @return All Applications' names in the Application Table
     */
    public List<String> getAllNames(Context context) {
        List<Application> applications = this.getAll(context);
        // Sorting by name first means the contains check below keeps names in sorted order and
        // drops repeats, e.g. two rows named the same give one entry.
        Collections.sort(applications, Application.APPLICATIONNAME);
        List<String> applicationNames = new ArrayList<String>();
        for (Application application : applications) {
            if (!applicationNames.contains(application.getName())) {
                applicationNames.add(application.getName());

            }
        }
        return applicationNames;
    }

    /**
     * Insert a list of application into the Application Table.
     *
     * @param context      Current context
     * @param applications List of applications to be persisted.
     */
    public void insertList(Context context, List<Application> applications) {
        ApplicationDao applicationDao = this.getApplicationDatabaseAccessObject(context);
        // All rows are inserted in a single transaction.
        applicationDao.insertInTx(applications);
        applicationDao.getDatabase().close();
    }

    /**
     * Shared by reads and by insertList, which also writes through this session.
     */
    private ApplicationDao getApplicationDatabaseAccessObject(Context context) {
        DatabaseManager databaseManager = new DatabaseManager();
        DaoSession readableDatabaseDaoSession = databaseManager.getReadableSession(context);
        return readableDatabaseDaoSession.getApplicationDao();
    }

}
