package unnamed;

import kotlin.reflect.jvm.internal.impl.protobuf.ByteString;
import kotlin.reflect.jvm.internal.impl.protobuf.ProtocolStringList;
import java.util.List;

public interface TreeNode extends ProtocolStringList {
    
    /**
     * 复制节点
     */
    TreeNode copy();
    
    /**
     * 获取所有子节点
     */
    List<?> getChildren();
    
    /**
     * 添加子节点
     */
    void addChild(ByteString newChild);
    
    /**
     * 获取指定索引的子节点
     */
    ByteString getItem(int index);
}
