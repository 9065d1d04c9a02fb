package com.pribevan.shangyu.data;

import java.util.List;

import org.greenrobot.greendao.query.WhereCondition;

/**
 * 描述 数据库帮助接口
 *
 */

public interface DaoHelper {
    <T> List query(Class<T> className, WhereCondition where, WhereCondition... orderBy);

    <T> void save(T t, Class<T> className);

    <T> void saveAll(List<T> tList, Class<T> className);

    <T> void deleteAll(List<T> tList, Class<T> className);
}
