package com.brameria.haiwainet.cache.dao;

import java.util.List;

/**
 * @Description: 事务dao类
 */
public interface TransactionDao<T> {
    /**
     * 方法的功能描述: 单个插入
     */
    public void insertColumn(T column) throws Exception;

    /**
     * 方法的功能描述: 批量插入
     */
    public void insertColumnList(List<T> columns) throws Exception;

    /**
     * 方法的功能描述: 更新
     */
    public T updateColumn(T column) throws Exception;

    /**
     * 方法的功能描述: 查询
     */
    public List<T> queryColumn() throws Exception;

    /**
     * 方法的功能描述: 删除
     */
    public void deleteColumn(String column) throws Exception;

    /**
     * 方法的功能描述: 异步插入
     */
    void insertColumnAsync(T columnAsync) throws Exception;
}
