/*
 * Builds a DirectoryNode for this server from SystemConfig.xml, read through the shared
 * SysConfigManager instance on each call.
 */
package com.bralalio.resourceone.jms.util;

import com.bralalio.resourceone.configuration.BadConfigException;
import com.bralalio.resourceone.configuration.system.DataChannelConfig;
import com.bralalio.resourceone.configuration.system.SysConfigManager;
import com.bralalio.resourceone.sdk.directory.DirectoryNode;

/**
 * <p>Description: 传送通道配置工具</p>
 */
public class ConfigureFileUitl {

    /**
     * The local node as SystemConfig.xml's DataChannelConfig names it: its JMS node name is
     * CurrentJmsNodeName.
     */
    public static DirectoryNode getNodeInfo() throws BadConfigException {
        DataChannelConfig config = SysConfigManager.getInstance().getDataChannelConfig();
        // A missing DataChannelConfig section fails here with a BadConfigException naming the
        // section, not later with a NullPointerException.
        if (config == null) {
            throw new BadConfigException("DataChannelConfig");
        }
        DirectoryNode node = new DirectoryNode();
        // Only the JMS node name is set; every other node field keeps its default.
        node.setJmsNodename(config.getCurrentJmsNodeName());
        return node;
    }
}
