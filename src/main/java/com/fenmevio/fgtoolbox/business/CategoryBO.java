package com.fenmevio.fgtoolbox.business;

import android.content.Context;

import com.fenmevio.fgtoolbox.persistence.dao.model.CategoryDao;
import com.fenmevio.fgtoolbox.persistence.dao.model.DaoSession;
import com.fenmevio.fgtoolbox.persistence.dao.model.DatabaseManager;
import com.fenmevio.fgtoolbox.vo.Category;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Class to provide services to the Category Entity.
 *
 */
public class CategoryBO {

    /**
     * Get all categories in the Category Table for the configured language, sorted by name.
     *
     * @param context Current context
     * @return All Categories in the Category Table for the configured language
     */
    public List<Category> getAll(Context context) {
        CategoryDao categoryDao = this.getCategoryDatabaseAccessObject(context);
        QueryBuilder<Category> queryBuilder = categoryDao.queryBuilder();
        ConfigurationBO configurationBO = new ConfigurationBO();
        // Only rows in the configured language; that lookup may store the device language as the
        // preference on first use.
        List<Category> categories = queryBuilder.where(CategoryDao.Properties.Language.eq(configurationBO.configuredLanguage(context))).list();
        Collections.sort(categories, Category.CATEGORYNAME);
        categoryDao.getDatabase().close();
        return categories;
    }

    /**
     * Get all category names in the Category Table.
     *
     * @param context Current context
     * @return All Category's names in the Category Table
     */
    public List<String> getAllNames(Context context) {
        List<Category> categories = this.getAll(context);
        // getAll has already sorted by name, so names keep that order; contains then drops
        // repeated names.
        Collections.sort(categories, Category.CATEGORYNAME);
        List<String> categoryNames = new ArrayList<String>();
        for (Category category : categories) {
            if (!categoryNames.contains(category.getName())) {
                categoryNames.add(category.getName());

            }
        }
        return categoryNames;
    }

    /**
     * Insert a list of category into the Category Table.
     *
     * @param context    Current context
     * @param categories List of categories to be persisted.
     */
    public void insertList(Context context, List<Category> categories) {
        CategoryDao categoryDao = this.getCategoryDatabaseAccessObject(context);
        // A null or empty list inserts nothing, yet the database is still closed below.
        if (categories != null && categories.size() > 0) {
            categoryDao.insertInTx(categories);
        }
        categoryDao.getDatabase().close();
    }

    /**
     * Shared by reads and by insertList, which also writes through this session.
     */
    private CategoryDao getCategoryDatabaseAccessObject(Context context) {
        DatabaseManager databaseManager = new DatabaseManager();
        DaoSession readableDatabaseDaoSession = databaseManager.getReadableSession(context);
        return readableDatabaseDaoSession.getCategoryDao();
    }
}
