/*
 * Holds an immutable message whose only field is a list of Item values, plus unrecognized input
 * kept as unknownFields. PARSER reads a stream through the private stream constructor, and Builder
 * collects items that buildPartial hands to a new instance. Lists pass between builder and message
 * copy-on-write: bit 0x1 marks a list as privately owned and mutable, and handing a list over
 * clears that bit.
 */
package app.itemlist;

public final class ItemList extends z70.i_2
    implements z70.q_2 {
  // Use ItemList.newBuilder() to construct.
  private ItemList(z70.i_2.b_2 builder) {
    super(builder);
    this.unknownFields = builder.m();
  }
  private ItemList(boolean noInit) { this.unknownFields = z70.d_2.a; }

  private static final ItemList defaultInstance;
  public static ItemList getDefaultInstance() {
    return defaultInstance;
  }

  private final z70.d_2 unknownFields;
  /**
   * Reads tags until it gets tag 0 or until r(...) returns false. Each tag 10 adds one Item, and
   * any other tag goes to r(...) along with the unknown-fields writer.
   */
  private ItemList(
      z70.e_2 input,
      z70.g_2 extensionRegistry)
      throws z70.k_2 {
    initFields();
    int mutable_bitField0_ = 0;
    z70.d_2.b_2 unknownFieldsOutput =
        z70.d_2.p();
    z70.f_2 unknownFieldsCodedOutput =
        z70.f_2.I(unknownFieldsOutput, 1);
    try {
      boolean done = false;
      while (!done) {
        int tag = input.J();
        switch (tag) {
          case 0:
            done = true;
            break;
          default: {
            if (!r(input, unknownFieldsCodedOutput,
                                   extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          case 10: {
            // The first tag 10 allocates the list, so the shared empty list from initFields is
            // never added to.
            if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
              items = new java.util.ArrayList<Item>();
              mutable_bitField0_ |= 0x00000001;
            }
            items.add(input.t(Item.PARSER, extensionRegistry));
            break;
          }
        }
      }
    } catch (z70.k_2 e) {
      // Attaches this partly parsed message to the exception, and Builder.k reads it back with
      // e.a() to merge whatever was read.
      throw e.j(this);
    } catch (java.io.IOException e) {
      throw new z70.k_2(
          e.getMessage()).j(this);
    } finally {
      // Runs on success and on failure alike, so even a partly parsed message exposes only a
      // read-only items list.
      if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
        items = java.util.Collections.unmodifiableList(items);
      }
      try {
        if (false) {
          throw (java.io.IOException) null;
        }
        unknownFieldsCodedOutput.H();
      } catch (java.io.IOException e) {
      } finally {
        this.unknownFields = unknownFieldsOutput.k();
      }
      o();
    }
  }

  public static z70.r_2 PARSER =
      new z70.b_2() {
    @Override
    public ItemList b(
        z70.e_2 input,
        z70.g_2 extensionRegistry)
        throws z70.k_2 {
      return new ItemList(input, extensionRegistry);
    }
  };

  private java.util.List items;

  public int getItemsCount() {
    return items.size();
  }

  /**
   * Returns the stored list without copying; parsed, built and default instances all hold a
   * read-only list.
   */
  public java.util.List<Item> getItemsList() {
    return items;
  }

  private void initFields() {
    items = java.util.Collections.emptyList();
  }

  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean a() {
    // -1 means not yet checked. With no field to validate, the check always stores 1, so 0 never
    // occurs here.
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void i(z70.f_2 output) {
    // Fills the cached size first, then writes every item under field 1 in list order, followed by
    // the unknown fields.
    d();
    for (int i = 0; i < items.size(); i++) {
      output.c0(1, (z70.p_2) items.get(i));
    }
    output.h0(unknownFields);
  }

  private int memoizedSerializedSize = -1;
  @Override
  public int d() {
    int size = memoizedSerializedSize;
    // -1 marks an uncomputed size. Example: two items sized 5 and 7 by r(1, ...), with 3
    // unknown-field bytes, cache 15.
    if (size != -1) return size;

    size = 0;
    for (int i = 0; i < items.size(); i++) {
      size += z70.f_2.r(1, (z70.p_2) items.get(i));
    }
    return memoizedSerializedSize = size + unknownFields.size();
  }

  public static Builder newBuilder() {
    return Builder.create();
  }

  public static Builder newBuilder(ItemList prototype) {
    return newBuilder().mergeOther(prototype);
  }

  @Override
  public Builder e() {
    return newBuilder();
  }

  @Override
  public Builder g() {
    return newBuilder(this);
  }

  public static final class Builder extends
      z70.i_2.b_2 implements z70.q_2 {
    // Construct using ItemList.newBuilder()
    private Builder() {
      maybeForceBuilderInitialization();
    }

    public Builder mergeOther(ItemList other) {
      if (other == ItemList.getDefaultInstance()) return this;
      if (!other.items.isEmpty()) {
        // An empty builder list adopts the other message's list without copying and clears bit
        // 0x1, so a later append copies it first. Otherwise items are appended, so [a] merged with
        // [b, c] gives [a, b, c].
        if (items.isEmpty()) {
          items = other.items;
          bitField0 = (bitField0 & ~0x00000001);
        } else {
          ensureItemsIsMutable();
          items.addAll(other.items);
        }
      }
      this.o(this.m().c(other.unknownFields));
      return this;
    }

    private void maybeForceBuilderInitialization() {
    }
    private static Builder create() {
      return new Builder();
    }

    @Override
    public Builder clone() {
      return create().mergeOther(buildPartial());
    }

    @Override
    public ItemList build() {
      ItemList result = buildPartial();
      if (!result.a()) {
        throw z70.a_2.a_3.l(result);
      }
      return result;
    }

    public ItemList buildPartial() {
      ItemList result = new ItemList(this);
      // Freezing the list and clearing bit 0x1 lets the message and the builder share it. The
      // builder's next edit then copies it through ensureItemsIsMutable.
      if (((bitField0 & 0x00000001) == 0x00000001)) {
        items = java.util.Collections.unmodifiableList(items);
        bitField0 = (bitField0 & ~0x00000001);
      }
      result.items = items;
      return result;
    }

    @Override
    public z70.i_2.b_2 n(z70.i_2 other) {
      return mergeOther((ItemList)other);
    }

    @Override
    public Builder k(
        z70.e_2 input,
        z70.g_2 extensionRegistry)
        throws z70.k_2 {
      ItemList parsedMessage = null;
      try {
        parsedMessage = (ItemList) PARSER.b(input, extensionRegistry);
      } catch (z70.k_2 e) {
        // Recovers the partly parsed message so the finally block merges it before the exception
        // propagates.
        parsedMessage = (ItemList) e.a();
        throw e;
      } finally {
        if (parsedMessage != null) {
          mergeOther(parsedMessage);
        }
      }
      return this;
    }
    private int bitField0;

    private java.util.List<Item> items = java.util.Collections.emptyList();
    private void ensureItemsIsMutable() {
      // A list this builder does not own, whether empty, adopted or frozen, is copied into a new
      // ArrayList before any change.
      if (!((bitField0 & 0x00000001) == 0x00000001)) {
        items = new java.util.ArrayList<Item>(items);
        bitField0 |= 0x00000001;
       }
    }
  }

  static {
    defaultInstance = new ItemList(true);
    defaultInstance.initFields();
  }
}
