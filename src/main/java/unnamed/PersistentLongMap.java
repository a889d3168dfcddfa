package unnamed;

/**
 * 不可变的 long 键平衡树节点；子节点的键相对父节点存储，所有修改返回新实例。
 */
public final class PersistentLongMap<V> {

    private final long key;
    private final V value;
    private final int size;
    private final PersistentLongMap<V> left;
    private final PersistentLongMap<V> right;

    private PersistentLongMap() {
        this.size = 0;
        this.key = 0;
        this.value = null;
        this.left = null;
        this.right = null;
    }

    // 沿最左路径累加相对键，得到最小键相对父节点的值
    private long sumLeftKeys() {
        PersistentLongMap<V> leftChild = this.left;
        if (leftChild.size == 0) {
            return this.key;
        }
        return leftChild.sumLeftKeys() + this.key;
    }

    private PersistentLongMap<V> withChildren(PersistentLongMap<V> newLeft, PersistentLongMap<V> newRight) {
        if (newLeft == this.left && newRight == this.right) {
            return this;
        }
        return balance(this.key, this.value, newLeft, newRight);
    }

    private static <V> PersistentLongMap<V> balance(long key, V value, PersistentLongMap<V> left, PersistentLongMap<V> right) {
        int leftSize = left.size;
        int rightSize = right.size;

        if (leftSize + rightSize > 1) {
            if (leftSize >= rightSize * 5) {
                PersistentLongMap<V> innerLeft = left.left;
                PersistentLongMap<V> innerRight = left.right;
                if (innerRight.size < innerLeft.size * 2) {
                    return new PersistentLongMap<>(
                            left.key + key, left.value, innerLeft,
                            new PersistentLongMap<>(-left.key, value, innerRight.withKey(innerRight.key + left.key), right)
                    );
                } else {
                    PersistentLongMap<V> edgeLeft = innerRight.left;
                    PersistentLongMap<V> edgeNew = innerRight.right;
                    return new PersistentLongMap<>(
                            left.key + innerRight.key + key, innerRight.value,
                            new PersistentLongMap<>(-innerRight.key, left.value, innerLeft, edgeLeft.withKey(edgeLeft.key + innerRight.key)),
                            new PersistentLongMap<>(-left.key - innerRight.key, value, edgeNew.withKey(edgeNew.key + innerRight.key + left.key), right)
                    );
                }
            } else if (rightSize >= leftSize * 5) {
                PersistentLongMap<V> innerLeft = right.left;
                PersistentLongMap<V> innerRight = right.right;
                if (innerLeft.size < innerRight.size * 2) {
                    return new PersistentLongMap<>(
                            right.key + key, right.value,
                            new PersistentLongMap<>(-right.key, value, left, innerLeft.withKey(innerLeft.key + right.key)),
                            innerRight
                    );
                } else {
                    PersistentLongMap<V> innerInnerLeft = innerLeft.left;
                    PersistentLongMap<V> innerInnerRight = innerLeft.right;
                    return new PersistentLongMap<>(
                            innerLeft.key + right.key + key, innerLeft.value,
                            new PersistentLongMap<>(-right.key - innerLeft.key, value, left, innerInnerLeft.withKey(innerInnerLeft.key + innerLeft.key + right.key)),
                            new PersistentLongMap<>(-innerLeft.key, right.value, innerInnerRight.withKey(innerInnerRight.key + innerLeft.key), innerRight)
                    );
                }
            }
        }
        return new PersistentLongMap<>(key, value, left, right);
    }

    private PersistentLongMap<V> withKey(long newKey) {
        if (this.size == 0 || newKey == this.key) {
            return this;
        }
        return new PersistentLongMap<>(newKey, this.value, this.left, this.right);
    }

    public V get(long searchKey) {
        if (this.size == 0) {
            return null;
        }
        if (searchKey < this.key) {
            return this.left.get(searchKey - this.key);
        }
        if (searchKey > this.key) {
            return this.right.get(searchKey - this.key);
        }
        return this.value;
    }

    public PersistentLongMap<V> remove(long removeKey) {
        if (this.size == 0) {
            return this;
        }
        if (removeKey < this.key) {
            return withChildren(this.left.remove(removeKey - this.key), this.right);
        }
        if (removeKey > this.key) {
            return withChildren(this.left, this.right.remove(removeKey - this.key));
        }
        if (this.left.size == 0) {
            return this.right.withKey(this.right.key + this.key);
        }
        if (this.right.size == 0) {
            return this.left.withKey(this.left.key + this.key);
        }
        long successorKey = this.key + this.right.sumLeftKeys();
        V successorValue = this.right.get(successorKey - this.key);
        PersistentLongMap<V> newRight = this.right.remove(successorKey - this.key);
        return balance(
                successorKey,
                successorValue,
                this.left.withKey(this.left.key + this.key - successorKey),
                newRight.withKey(newRight.key + this.key - successorKey)
        );
    }

    public PersistentLongMap<V> put(long insertKey, V insertValue) {
        if (this.size == 0) {
            return new PersistentLongMap<>(insertKey, insertValue, this, this);
        }
        if (insertKey < this.key) {
            return withChildren(this.left.put(insertKey - this.key, insertValue), this.right);
        }
        if (insertKey > this.key) {
            return withChildren(this.left, this.right.put(insertKey - this.key, insertValue));
        }
        if (insertValue == this.value) {
            return this;
        }
        return new PersistentLongMap<>(insertKey, insertValue, this.left, this.right);
    }

    private PersistentLongMap(
            long key,
            V value,
            PersistentLongMap<V> left,
            PersistentLongMap<V> right
    ) {
        this.key = key;
        this.value = value;
        this.left = left;
        this.right = right;
        this.size = left.size + 1 + right.size;
    }

    public static final PersistentLongMap<Object> EMPTY = new PersistentLongMap<>();
}
