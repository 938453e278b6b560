package ru.ralvodex.mozen.data.network.errorconverter;

/**
 * Implemented by ErrorConverterImpl, which also takes a Mapper.
 */
public interface ErrorConverter {

    interface Mapper {
    }
}
