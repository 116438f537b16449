/*
 * Every operation takes a MessageAdapterEntry, and the node-scoped ones also take a DirectoryNode,
 * so one interface covers both the adapter catalogue and its per-node settings. Parameter here is
 * this package's class, whose name#typeName#value text is how a parameter is kept as one directory
 * value. The lists are raw, so only implementations fix their element types. Most methods throw
 * DirectoryException; initialize and the two index accessors declare no checked exception.
 */
package com.bralalio.resourceone.jms.adapter.registry;

import com.bralalio.resourceone.directory.DirectoryException;
import com.bralalio.resourceone.sdk.directory.DirectoryNode;

import java.util.List;

/**
 * <p>Description: 消息适配器注册管理：适配器、适配器参数及适配器与节点的关联。
 * 实现：目录服务（LdapAdapterRegManager）与配置文件（ConfigFileAdapterRegManager）</p>
 */
public interface IAdapterRegManager {

    public void initialize();

    /**
     * The Local methods work on an adapter's parameters for the given node only; updateParameter
     * below takes no node.
     */
    public void addLocalParameter(MessageAdapterEntry adapter, Parameter parameter, DirectoryNode node) throws DirectoryException;

    public void updateLocalParameter(MessageAdapterEntry adapter, Parameter parameter, DirectoryNode node) throws DirectoryException;

    public void deleteLocalParameter(MessageAdapterEntry adapter, Parameter parameter, DirectoryNode node) throws DirectoryException;

    public List findLocalParameters(MessageAdapterEntry adapter, DirectoryNode node) throws DirectoryException;

    public void addAdapterToNode(MessageAdapterEntry adapter, DirectoryNode node) throws DirectoryException;

    public void delAdapterFromNode(MessageAdapterEntry adapter, DirectoryNode node) throws DirectoryException;

    public void addAdapter(MessageAdapterEntry adapterEntry) throws DirectoryException;

    public void updateAdapter(MessageAdapterEntry adapter) throws DirectoryException;

    public void deleteAdapter(MessageAdapterEntry adapter) throws DirectoryException;

    public void updateParameter(MessageAdapterEntry adapter, Parameter parameter) throws DirectoryException;

    public List findAllAdapters() throws DirectoryException;

    /**
     * Index access; neither this nor getMessageAdapter declares DirectoryException, unlike the
     * find methods.
     */
    public int getMessageAdapterCount();

    public MessageAdapterEntry getMessageAdapter(int index);

    public List findNodesByAdapter(MessageAdapterEntry adapter) throws DirectoryException;

    public List findAdaptersByNode(DirectoryNode node) throws DirectoryException;

    public MessageAdapterEntry findAdapterByName(String adapterName) throws DirectoryException;

    public List findAdapters(MessageAdapterEntry adapter) throws DirectoryException;

    /**
     * Same as the one-argument form, with a node added.
     */
    public List findAdapters(MessageAdapterEntry adapter, DirectoryNode node) throws DirectoryException;

    /**
     * Adds several parameters for one node in one call, as addLocalParameter does for one.
     */
    public void addLocalParameters(MessageAdapterEntry adapter, List parameters, DirectoryNode node) throws DirectoryException;
}
