package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf;
import kotlin.reflect.jvm.internal.impl.name.FqName;
import kotlin.reflect.jvm.internal.impl.name.Name;
import kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite;
import kotlin.reflect.jvm.internal.impl.protobuf.MessageLite;

import org.junit.Test;

/** The working units among the copied library files, called as their callers do. */
public class LibraryCopiesTest {
    @Test
    public void persistentMapKeepsEveryVersion() {
        PersistentHashMap<String, Integer> empty = PersistentHashMap.empty();
        PersistentHashMap<String, Integer> one = empty.put("a", 1).put("b", 2).remove("b");
        assertEquals(0, empty.size());
        assertEquals(1, one.size());
        assertEquals(Integer.valueOf(1), one.get("a"));
        assertFalse(one.containsKey("b"));
    }

    @Test
    public void persistentListAndLongMap() {
        PersistentList<String> list = PersistentList.<String>empty().prepend("b").prepend("a");
        assertEquals("b", list.get(1));
        assertEquals(1, list.removeAt(0).size());
        PersistentLongMap<String> map = ((PersistentLongMap<String>) (PersistentLongMap<?>) PersistentLongMap.EMPTY)
                .put(5L, "five").put(-3L, "minus three");
        assertEquals("minus three", map.get(-3L));
        assertNull(map.remove(5L).get(5L));
    }

    @Test
    public void classIdParsesInternalName() {
        ClassId id = ClassId.fromString("java/util/Map.Entry");
        assertEquals(new FqName("java.util"), id.getPackageFqName());
        assertEquals(new FqName("java.util.Map.Entry"), id.asSingleFqName());
        assertEquals("Entry", id.getShortClassName().asString());
        assertEquals(ClassId.fromString("java/util/Map"), id.OooO0oO());
        assertEquals("java/util/Map$Entry", JvmClassName.byClassId(id).getInternalName());
    }

    @Test
    public void qualifiedNameSplitsSegments() {
        QualifiedName name = new QualifiedName("kotlin.internal").child(Name.identifier("Exact"));
        assertEquals(Arrays.asList(Name.identifier("kotlin"), Name.identifier("internal"), Name.identifier("Exact")), name.pathSegments());
        assertEquals("kotlin.internal", name.getParent().asString());
        assertEquals(new FqName("kotlin.internal.Exact"), name.toSafe());
        assertTrue(TypeQualifiers.INSTANCE.getQualifiers().contains(name));
    }

    @Test
    public void segmentListLinksNewSegments() {
        class Seg extends Segment<Seg> {
            Seg(long id, Seg prev) { super(id, prev); }
            @Override public boolean isRemoved() { return false; }
        }
        SegmentList<Seg> list = new SegmentList<Seg>() {
            @Override public Seg newSegment(long id, Seg prev) { return new Seg(id, prev); }
        };
        Seg third = list.findSegment(list.getHead(), 2);
        assertEquals(2, third.getId());
        assertSame(third, list.getTail());
        assertSame(third, list.findAndAdvanceHead(list.getHead(), 2));
        assertSame(third, list.getHead());
    }

    @Test
    public void visitorRoutesAccessorsToFunctions() {
        List<String> seen = new ArrayList<>();
        ResultVisitorAdapter<String, Void> visitor = new ResultVisitorAdapter<String, Void>() {
            @Override public String visitPackageFragment(FunctionDescriptor d, Void data) { seen.add("function"); return super.visitPackageFragment(d, data); }
            @Override public String visitNode(ConstantExpression d, Void data) { seen.add("variable"); return super.visitNode(d, data); }
        };
        assertNull(visitor.visitPropertyGetter(proxy(PropertySetter.class), null));
        assertNull(visitor.visitReceiverParameter(proxy(TypeParameter.class), null));
        assertEquals(Arrays.asList("function", "variable"), seen);
    }

    @Test
    public void lazyFieldGivesTheReplacedMessage() throws Exception {
        MessageLite message = ProtoBuf.StringTable.PARSER.parseFrom(new ByteArrayInputStream(new byte[]{10, 1, 'a'}), ExtensionRegistryLite.getEmptyRegistry());
        LazyMessageField field = new LazyMessageField();
        assertNull(field.replaceValue(message));
        assertSame(message, field.getValue(ProtoBuf.StringTable.getDefaultInstance()));
        assertEquals(message.getSerializedSize(), field.getSerializedSize());
        LazyMessageField unset = new LazyMessageField(); // given no bytes: it reads as the default message
        assertSame(ProtoBuf.StringTable.getDefaultInstance(), unset.getValue(ProtoBuf.StringTable.getDefaultInstance()));
        assertEquals(0, unset.getSerializedSize());
    }

    @Test
    public void progressionCountsDownToZero() {
        List<Integer> values = new ArrayList<>();
        for (Object v : new IntProgression(3)) values.add((Integer) v);
        assertEquals(Arrays.asList(3, 2, 1, 0), values);
    }

    @SuppressWarnings("unchecked")
    private static <T> T proxy(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, a) -> null);
    }
}
