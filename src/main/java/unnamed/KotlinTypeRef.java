package unnamed;

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClassifier;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaType;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 类型引用接口。
 */
public interface KotlinTypeRef extends JavaType {
    /**
     * 获取类型分类器
     */
    @Nullable
    JavaClassifier getClassifier();
    
    /**
     * 获取类型参数列表
     */
    @NotNull
    List<JavaType> getArguments();
    
    /**
     * 判断类型是否可空
     */
    boolean isMarkedNullable();
    
    /**
     * 获取类型的可展示名称
     */
    @NotNull
    String getPresentableName();
    
    /**
     * 用于调试目的的名称
     */
    @NotNull
    String getDebugName();
}
