/*
 * Holds one unit of work over the nine DAOs. The constructor clones each DaoConfig from the
 * master's map and gives the clone an identity scope of the requested type. It then builds the DAO
 * around that config with this session and registers the DAO under its entity class, so the
 * generic session methods can find it by the entity's type. Because configs are cloned, two
 * sessions from one DaoMaster keep separate entity caches, and clear() empties only this session's
 * caches.
 */
package com.greendao;

import com.pribevan.shangyu.module.mine.bean.MyComment;
import com.pribevan.shangyu.module.mine.bean.MyFavorite;
import com.pribevan.shangyu.module.mine.bean.MyMessage;
import com.pribevan.shangyu.module.mine.bean.UserInfo;
import com.pribevan.shangyu.module.news.bean.NewsBean;
import com.pribevan.shangyu.module.news.bean.NewsBeanBanner;
import com.pribevan.shangyu.module.news.response.NewsDetailResponse;
import com.pribevan.shangyu.module.service.bean.GovBean;
import com.pribevan.shangyu.module.service.bean.ServiceListBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies; their identity scopes are what clear() empties.
     */
    private final DaoConfig userInfoDaoConfig;
    private final DaoConfig newsBeanDaoConfig;
    private final DaoConfig newsBeanBannerDaoConfig;
    private final DaoConfig myMessageDaoConfig;
    private final DaoConfig myCommentDaoConfig;
    private final DaoConfig myFavoriteDaoConfig;
    private final DaoConfig newsDetailResponseDaoConfig;
    private final DaoConfig serviceListBeanDaoConfig;
    private final DaoConfig govBeanDaoConfig;

    /**
     * Built once per session and returned by the getters below, so every call hands back the same
     * DAO instance.
     */
    private final UserInfoDao userInfoDao;
    private final NewsBeanDao newsBeanDao;
    private final NewsBeanBannerDao newsBeanBannerDao;
    private final MyMessageDao myMessageDao;
    private final MyCommentDao myCommentDao;
    private final MyFavoriteDao myFavoriteDao;
    private final NewsDetailResponseDao newsDetailResponseDao;
    private final ServiceListBeanDao serviceListBeanDao;
    private final GovBeanDao govBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // The base class keeps db for its generic insert, update, delete and query methods.
        super(db);

        // The configs are made first because each DAO constructor takes its config.
        userInfoDaoConfig = config(daoConfigMap, UserInfoDao.class, type);
        newsBeanDaoConfig = config(daoConfigMap, NewsBeanDao.class, type);
        newsBeanBannerDaoConfig = config(daoConfigMap, NewsBeanBannerDao.class, type);
        myMessageDaoConfig = config(daoConfigMap, MyMessageDao.class, type);
        myCommentDaoConfig = config(daoConfigMap, MyCommentDao.class, type);
        myFavoriteDaoConfig = config(daoConfigMap, MyFavoriteDao.class, type);
        newsDetailResponseDaoConfig = config(daoConfigMap, NewsDetailResponseDao.class, type);
        serviceListBeanDaoConfig = config(daoConfigMap, ServiceListBeanDao.class, type);
        govBeanDaoConfig = config(daoConfigMap, GovBeanDao.class, type);

        // Passing this lets each DAO reach its session.
        userInfoDao = new UserInfoDao(userInfoDaoConfig, this);
        newsBeanDao = new NewsBeanDao(newsBeanDaoConfig, this);
        newsBeanBannerDao = new NewsBeanBannerDao(newsBeanBannerDaoConfig, this);
        myMessageDao = new MyMessageDao(myMessageDaoConfig, this);
        myCommentDao = new MyCommentDao(myCommentDaoConfig, this);
        myFavoriteDao = new MyFavoriteDao(myFavoriteDaoConfig, this);
        newsDetailResponseDao = new NewsDetailResponseDao(newsDetailResponseDaoConfig, this);
        serviceListBeanDao = new ServiceListBeanDao(serviceListBeanDaoConfig, this);
        govBeanDao = new GovBeanDao(govBeanDaoConfig, this);

        // Maps each entity class to its DAO; a class without an entry here cannot be handled by
        // generic session methods such as insert(entity).
        registerDao(UserInfo.class, userInfoDao);
        registerDao(NewsBean.class, newsBeanDao);
        registerDao(NewsBeanBanner.class, newsBeanBannerDao);
        registerDao(MyMessage.class, myMessageDao);
        registerDao(MyComment.class, myCommentDao);
        registerDao(MyFavorite.class, myFavoriteDao);
        registerDao(NewsDetailResponse.class, newsDetailResponseDao);
        registerDao(ServiceListBean.class, serviceListBeanDao);
        registerDao(GovBean.class, govBeanDao);
    }

    private static DaoConfig config(Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap,
            Class<? extends AbstractDao<?, ?>> daoClass, IdentityScopeType type) {
        // Cloning leaves the master's shared config untouched; for a DAO class the master never
        // registered, get returns null and the clone call throws NullPointerException.
        DaoConfig daoConfig = daoConfigMap.get(daoClass).clone();
        // IdentityScopeType.Session creates a cache; None keeps no entity cache.
        daoConfig.initIdentityScope(type);
        return daoConfig;
    }
    
    public void clear() {
        // Clearing drops cached objects only, not table rows; a later load reads from the database
        // again and returns a new object.
        userInfoDaoConfig.clearIdentityScope();
        newsBeanDaoConfig.clearIdentityScope();
        newsBeanBannerDaoConfig.clearIdentityScope();
        myMessageDaoConfig.clearIdentityScope();
        myCommentDaoConfig.clearIdentityScope();
        myFavoriteDaoConfig.clearIdentityScope();
        newsDetailResponseDaoConfig.clearIdentityScope();
        serviceListBeanDaoConfig.clearIdentityScope();
        govBeanDaoConfig.clearIdentityScope();
    }

    public UserInfoDao getUserInfoDao() {
        return userInfoDao;
    }

    public NewsBeanDao getNewsBeanDao() {
        return newsBeanDao;
    }

    public NewsBeanBannerDao getNewsBeanBannerDao() {
        return newsBeanBannerDao;
    }

    public MyMessageDao getMyMessageDao() {
        return myMessageDao;
    }

    public MyCommentDao getMyCommentDao() {
        return myCommentDao;
    }

    public MyFavoriteDao getMyFavoriteDao() {
        return myFavoriteDao;
    }

    public NewsDetailResponseDao getNewsDetailResponseDao() {
        return newsDetailResponseDao;
    }

    public ServiceListBeanDao getServiceListBeanDao() {
        return serviceListBeanDao;
    }

    public GovBeanDao getGovBeanDao() {
        return govBeanDao;
    }

}
