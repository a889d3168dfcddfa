/*
 * Marks a Kotlin declaration descriptor whose getSource must return a non-null SourceElement.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement;
import org.jetbrains.annotations.NotNull;

public interface HasAdSource extends DeclarationDescriptor {

    /**
     * 获取广告包信息
     */
    @NotNull
    SourceElement getSource();

}
