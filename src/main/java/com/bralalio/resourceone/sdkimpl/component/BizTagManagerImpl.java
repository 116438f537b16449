/*
 * Finds which business component handles a business tag code, and whether a tag code exists, by
 * querying through RoBiztagDAO and RoBiztagComponentDAO on a database connection taken from
 * Context. Each method gets its own connection through Context.getInstance and runs DAOFactory
 * finds, with the search values set on the DAO's value object. Each closes the connection in a
 * finally block. Failures from the DAO layer or from Context are logged with the method name and
 * rethrown as R1BizClientException.
 */
package com.bralalio.resourceone.sdkimpl.component;

import com.bralalio.j2ee.dao.DAOException;
import com.bralalio.j2ee.dao.DAOFactory;
import com.bralalio.j2ee.log.Log;
import com.bralalio.j2ee.log.LogFactory;
import com.bralalio.resourceone.locade.AgentI18nUtil;
import com.bralalio.resourceone.sdk.component.BizComponent;
import com.bralalio.resourceone.sdk.component.BizTagManager;
import com.bralalio.resourceone.sdk.component.R1BizClientException;
import com.bralalio.resourceone.sdk.framework.Context;
import com.bralalio.resourceone.sdk.framework.EntityException;
import com.bralalio.ro.framework.application.appcomponent.dao.RoBiztagComponentDAO;
import com.bralalio.ro.framework.application.appcomponent.dao.RoBiztagDAO;
import com.bralalio.ro.framework.application.appcomponent.model.RoBiztagComponentVO;
import com.bralalio.ro.framework.application.appcomponent.model.RoBiztagVO;

import java.sql.Connection;
import java.util.Iterator;
import java.util.List;

/**
* <p>业务处理器与业务类型（标签）管理器实现
*
* <p>管理业务处理器与标签（业务类型）之间的关系，即为一个标签查找一个处理器
*
* @see com.bralalio.resourceone.sdk.component.BizTagManager
*/

public class BizTagManagerImpl extends BizTagManager
{
    /**
     * <p>日志对象</p>
     */
    private static final Log log = LogFactory.getFactory().getInstance( BizTagManager.class );
    
    /**
     * <p>模块名</p>
     */
    private String module = "BizTagManager";
    
    /**
     * 根据业务类型（标签）编码查找对应的处理器
     *
     * @param    tagcode
     *          业务标签编码
     *
     * @return    BizComponent
     *           业务处理器
     *
     * @exception com.bralalio.resourceone.sdk.component.R1BizClientException
     *             当查找业务处理器发生错误时抛出异常
     */
    public BizComponent findComponentByTag( String tagcode )
    throws R1BizClientException
    {
        String method = module + ".findComponentByTag";
        Connection conn = null;
        Context ctx = null;
        // The result is created up front, so a code with no matching tag or no linked component
        // returns an empty BizComponent rather than null.
        BizComponent component = new BizComponent();
        
        RoBiztagVO searchVO = new RoBiztagVO();
        
        // Only the tag code is set on the search object; it reaches the query through
        // setValueObject on the DAO, while find itself receives a new empty RoBiztagVO.
        searchVO.setTagcode( tagcode );
        
        try
        {
            ctx = Context.getInstance();
            conn = ctx.getDbConnection();
            // One DAOFactory on the same connection serves both queries; setDAO switches it to the
            // component DAO before the second find.
            DAOFactory factory = new DAOFactory( conn );
            
            RoBiztagDAO roBiztagDAO = new RoBiztagDAO();
            roBiztagDAO.setValueObject( searchVO );
            factory.setDAO( roBiztagDAO );
            
            List tagsList = factory.find( new RoBiztagVO() );
            
            // Prints each matched tag's name to standard output before the list is used.
            Iterator it = tagsList.iterator();
            
            while ( it.hasNext() )
            {
                RoBiztagVO tag = ( RoBiztagVO )it.next();
                System.out.println(tag.getTagname());
            }
            
            // When several tags match, only the first is used, and its tag id becomes the search
            // value for the tag-to-component lookup.
            if ( tagsList != null && tagsList.size() > 0 )
            {
                RoBiztagVO tagVO = ( RoBiztagVO )tagsList.get( 0 );
                RoBiztagComponentDAO roBiztagComponentDAO = new RoBiztagComponentDAO();
                
                RoBiztagComponentVO componentVO = new RoBiztagComponentVO();
                componentVO.setTagid( tagVO.getTagid() );
                roBiztagComponentDAO.setValueObject( componentVO );
                
                factory.setDAO( roBiztagComponentDAO );
                List componentsList = factory.find( new RoBiztagComponentVO() );
                
                if ( componentsList != null && componentsList.size() > 0 )
                {
                    // Again only the first link is used; its component fields are copied into the
                    // result, and the tag code is set only in this case.
                    RoBiztagComponentVO componentSearchVO = ( RoBiztagComponentVO )componentsList.get( 0 );
                    
                    component.setTagcode( tagcode );
                    component.setComponentId( componentSearchVO.getComponentId() );
                    component.setComponentName( componentSearchVO.getComponentName() );
                    component.setComponentType( componentSearchVO.getComponentType() );
                    component.setComponentDesc( componentSearchVO.getComponentDesc() );
                }
            }
        }
        catch ( DAOException e )
        {
            // DAOException is logged through the localized database error message with "select" as
            // its argument, then wrapped with its cause.
            Object[] args = { "select" };
            log.error( AgentI18nUtil.getMessage( "common.database.dao.error", args ), method );
            throw new R1BizClientException( e.getMessage(), e );
        }
        catch ( EntityException e )
        {
            log.error( AgentI18nUtil.getMessage( "AgentI18nUtil.initialize.failure" ) , method );
            throw new R1BizClientException( e.getMessage(), e );
        }
        finally
        {
            // Runs on success and on every exception; ctx stays null only when Context.getInstance
            // itself failed, and then there is no connection to close.
            if ( ctx != null )
                ctx.closeDBConnection();
        }
        
        return component;
    }
    /**
     * <p>判断标签是否存在</p>
     *
     * @param    tagcode
     *          标签
     *
     * @return    boolean
     *           存在：true
     *           不存在: false
     *
     * @exception com.bralalio.resourceone.sdk.component.R1BizClientException
     *             如果判断时发生错误，抛出异常
     */
    public boolean isTagCodeExisted( String tagcode )
    throws R1BizClientException
    {
        String method = module + ".isTagCodeExisted";
        
        Connection conn = null;
        Context ctx = null;
        
        // Runs the same tag-code query as the first step of findComponentByTag, on a connection of
        // its own.
        RoBiztagVO bizTagVO = new RoBiztagVO();
        bizTagVO.setTagcode( tagcode );
        boolean existed = false;
        
        try
        {
            ctx = Context.getInstance();
            conn = ctx.getDbConnection();
            DAOFactory factory = new DAOFactory( conn );
            
            RoBiztagDAO roBiztagDAO = new RoBiztagDAO();
            roBiztagDAO.setValueObject( bizTagVO );
            factory.setDAO( roBiztagDAO );
            List biztagList = factory.find( new RoBiztagVO() );
            
            // True when at least one tag row matches the code; a null or empty result leaves
            // existed false.
            if ( biztagList != null && biztagList.size() > 0 )
            {
                existed = true;
            }
        }
        catch ( DAOException e )
        {
            Object[] args = { "select" };
            log.error( AgentI18nUtil.getMessage( "common.database.dao.error", args ), method );
            throw new R1BizClientException( e.getMessage(), e );
        }
        catch ( EntityException e )
        {
            log.error( AgentI18nUtil.getMessage( "AgentI18nUtil.initialize.failure" ) , method );
            throw new R1BizClientException( e.getMessage(), e );
        }
        finally
        {
            // Closes the connection whether the query succeeded or threw.
            if ( ctx != null )
                ctx.closeDBConnection();
        }
        
        return existed;
    }
}
