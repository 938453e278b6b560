package ru.ralvodex.mozen.repository.withdrawal;

/**
 * Empty marker type that withdrawal consumers are injected by.
 */
public interface WithdrawalRepository {}
