package com.calnobex.commons.data.field.types;

import com.calnobex.commons.data.Record;

// the type of values that are records
public class RecordType<T extends Record> implements Type<T> {
}
