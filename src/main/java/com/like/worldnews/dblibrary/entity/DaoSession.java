/*
 * Creates one DAO per entity from the master's config map and registers each under its entity
 * class, so the base session's generic insert, load and query methods reach the right DAO.
 * ContentDao is also kept in a field for direct access.
 */
package com.like.worldnews.dblibrary.entity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * Holds one DAO per entity and registers each, so getDao(entity class) finds it.
 */
public class DaoSession extends AbstractDaoSession {

    private final ContentDao contentDao;

    /**
     * The config map must hold every DAO class used below; DaoMaster's constructor registers all
     * five.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        registerDao(AdAction.class, new AdActionDao(config(daoConfigMap, AdActionDao.class, type), this));
        registerDao(AdInfo.class, new AdInfoDao(config(daoConfigMap, AdInfoDao.class, type), this));
        registerDao(AdStrategy.class, new AdStrategyDao(config(daoConfigMap, AdStrategyDao.class, type), this));
        registerDao(Bookmark.class, new BookmarkDao(config(daoConfigMap, BookmarkDao.class, type), this));
        contentDao = new ContentDao(config(daoConfigMap, ContentDao.class, type), this);
        registerDao(Content.class, contentDao);
    }

    private static DaoConfig config(Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap,
                                    Class<? extends AbstractDao<?, ?>> daoClass, IdentityScopeType type) {
        // Cloned so each session gets its own identity scope, and sessions made from one master
        // don't share cached entities.
        DaoConfig daoConfig = daoConfigMap.get(daoClass).clone();
        daoConfig.initIdentityScope(type);
        return daoConfig;
    }

    /**
     * The trending articles are the cached site contents.
     */
    public ContentDao getTrendingDao() {
        // This is the same ContentDao instance that is registered for Content.class.
        return contentDao;
    }
}
