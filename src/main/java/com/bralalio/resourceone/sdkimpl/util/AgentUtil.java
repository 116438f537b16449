package com.bralalio.resourceone.sdkimpl.util;

/**
 * 代理工具类，负责获取一些代理信息，如代理客户端名等。
 * 
 */
public class AgentUtil {
	/**
	 * 返回远程ㄧ代理客户端名（应唯一）
	 * @return 返回远程ㄧ代理客户端名（应唯一）
	 */
	public static String getAgentName() {
		// Every caller gets this same fixed name, so it does not tell deployments apart.
		return "R1 Client [Test]"; //TODO 对于每个不同的部署，应有不同的名称
	}

}
