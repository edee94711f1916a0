package com.ti.eps.content.dataModel;

import com.ti.eps.content.dataModel.qti.QTICardDataModel;
import com.ti.eps.content.dataModel.qti.QTIComponentDataModel;
import com.ti.eps.content.dataModel.qti.QTIDocumentDataModel;
import com.ti.eps.content.dataModel.qti.QTIParsingException;
import com.ti.eps.content.dataModel.qti.QTIStackDataModel;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

public class DataModelFactory
{
    
    /**
     * The registry is a static, unsynchronized HashMap shared by all callers; registering the same
     * type twice replaces the earlier class.
     */
    private static HashMap<String, Class<?>> regHash = new HashMap<>();
    
    /**
     * @return Return a new instance of a Card Data Model
     */
    public static CardDataModel createCardData()
    {
        return new QTICardDataModel();
    }
    

    /**
     * @return Return a new instance of a Component Data Model
     */
    public static ComponentDataModel createComponentData()
    {
        return new QTIComponentDataModel();
    }
    
    /**
     * @param type The component type
     * @return Creates a ComponentDataModel based upon the component type, if the type is not registered then use the default component
     */
    public static ComponentDataModel createComponentData(String type)
    {
        ComponentDataModel cmpDataModel = null;
        
        // An unregistered type, including null, finds no class here and falls through to the
        // default model below.
        Class<?> cls = regHash.get(type);
        if (cls != null) {
            
            Object instance = null;
            // Needs a public no-argument constructor. Any failure is swallowed, and the default
            // model is used instead.
            try {
                instance = cls.getDeclaredConstructor().newInstance();
            } catch(Exception e) {}
            
            // A registered class that is not a ComponentDataModel is ignored in the same way, so
            // this method never returns null.
            if (instance instanceof ComponentDataModel) {
                cmpDataModel = (ComponentDataModel)instance;
            }        
        }
        
        if (cmpDataModel == null) {
            cmpDataModel = new QTIComponentDataModel(type); 
        }
        
        return cmpDataModel;
    }    
    
    
    /**
     * @return Return a new instance of a Document Data Model
     */
    public static DocumentDataModel createDocumentData()
    {
        return new QTIDocumentDataModel();
    }
    
    /**
     * @return Return a new instance of a Stack Data Model
     */
    public static StackDataModel createStackData()
    {
        return new QTIStackDataModel();
    }
    
    
    
    /**
     * 
     * @param type The component type
     * @param cls Class object for the ComponentDataModel, to be registered with the factory 
     */
    public static void registerComponent(String type, Class<?> cls)
    {
        // Nothing is checked at registration; a class that is wrong for this use only shows up
        // later as the default component being returned.
        regHash.put(type, cls);
    }
    
    
    /**
     * @param stream The input stream with edcx data populated in it
     * @return A Document data model - Default is an EDC document
     * @throws QTIParsingException 
     * @throws java.io.IOException 
     */
    public static DocumentDataModel unmarshallDocumentData(InputStream stream)  throws IOException, QTIParsingException, EDCCompatabilityException
    {
        return QTIDocumentDataModel.unmarshall(stream);
    }    

    

    /**
     * @param stream The input stream with stack data populated in it
     * @return A stack data model
     * @throws QTIParsingException 
     */
    public static StackDataModel unmarshallStackData(InputStream stream) throws QTIParsingException
    {
        return QTIStackDataModel.unmarshall(stream);
    }
}
