/*
 * Finds and inserts module resource rows on the connection the caller passes in, handing the row
 * work to HandlerBase with a fresh RoModuleresDAO on each call. create fills in a missing id,
 * parent and level code before inserting. The level code comes from two queries on the same
 * connection: one for the parent's code, one for the codes of its existing children.
 */
package com.bralalio.ro.framework.application.resource.handler;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.util.UUIDHex;
import com.bralalio.ro.framework.application.resource.constrant.ResourceConstant;
import com.bralalio.ro.framework.application.resource.dao.RoModuleresDAO;
import com.bralalio.ro.framework.application.resource.model.RoModuleresVO;
import com.bralalio.ro.framework.common.HandlerBase;
import com.bralalio.ro.framework.util.ServerUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

/**
 * 模块资源（RO_MODULERES）的查询和新建。资源层次码每级4位，下级资源的层次码以上级资源的层次码开头。
 */
public class ResourceHandler extends HandlerBase {

	public ResourceHandler(Connection conn) {
		super(conn);
		module = "ResourceHandler";
	}

	public List find(RoModuleresVO resVO) throws DAOException {
		return find(new RoModuleresDAO(), resVO);
	}

	/**
	 * 新建资源，未给出的资源ID、上级资源和层次码自动补齐，返回资源ID
	 */
	public String create(RoModuleresVO resVO) throws DAOException {
		// A null or blank id is replaced by a new UUIDHex string, and that generated id is what
		// create returns.
		if (resVO.getResuuid() == null || resVO.getResuuid().trim().equals(""))
			resVO.setResuuid(new UUIDHex().toString());
		if (resVO.getResparentuuid() == null || resVO.getResparentuuid().trim().equals(""))
			resVO.setResparentuuid(ResourceConstant.TOPRESUUID);
		// Runs after the parent default is set, so a resource with no parent gets a code derived
		// under TOPRESUUID.
		if (resVO.getResourcelevelcode() == null || resVO.getResourcelevelcode().trim().equals(""))
			resVO.setResourcelevelcode(getResourceLevelCode(resVO.getResparentuuid()));
		create(new RoModuleresDAO(), resVO);
		return resVO.getResuuid();
	}

	/**
	 * 上级资源下新资源的层次码：上级层次码 + 同级最大序号加1（4位）
	 */
	private String getResourceLevelCode(String resparentuuid) throws DAOException {
		// parentCode stays empty when the parent row is absent or has a null code, so children are
		// then matched as plain four-character codes.
		String parentCode = "";
		int maxCode = 0;
		PreparedStatement pstm = null;
		ResultSet rs = null;
		try {
			pstm = conn.prepareStatement("SELECT RESOURCELEVELCODE FROM RO_MODULERES WHERE RESUUID=?");
			pstm.setString(1, resparentuuid);
			rs = pstm.executeQuery();
			if (rs.next() && rs.getString(1) != null)
				parentCode = rs.getString(1);
			// Releases the first statement and result set before the variables are reused; the
			// finally block only sees the second pair.
			ServerUtil.destroy(pstm, rs, log, module);
			pstm = conn.prepareStatement("SELECT RESOURCELEVELCODE FROM RO_MODULERES WHERE RESPARENTUUID=?");
			pstm.setString(1, resparentuuid);
			rs = pstm.executeQuery();
			while (rs.next()) {
				String code = rs.getString(1);
				// Only direct children count: a code exactly four characters longer than the
				// parent's and starting with it.
				if (code != null && code.length() == parentCode.length() + 4 && code.startsWith(parentCode)) {
					try {
						// Example: parent "0001" with children "00010001" and "00010003" gives
						// maxCode 3. A non-numeric suffix is logged and skipped.
						maxCode = Math.max(maxCode, Integer.parseInt(code.substring(parentCode.length())));
					} catch (NumberFormatException e) {
						log.warn("bad resourcelevelcode " + code, module);
					}
				}
			}
		} catch (SQLException e) {
			throw new DAOException(e);
		} finally {
			ServerUtil.destroy(pstm, rs, log, module);
		}
		// With no children maxCode stays 0, so the first child gets sequence 1. In the example
		// above the result is "0001" followed by getCode(4).
		return parentCode + ServerUtil.getCode(maxCode + 1);
	}
}
