package com.zaltelio.tas.sender.client;

import com.fasterxml.jackson.core.JsonProcessingException;

/**
 * Producer contract for payloads of type T. The overloads taking T declare
 * JsonProcessingException, so T is serialized to JSON before sending. send(topic, message) takes a
 * string that is already built.
 */
public interface KafkaService<T> {

	void init();

	/**
	 * async/0call 동기처리
	 * 
	 * @param data
	 * @return
	 * @throws Exception
	 */
	boolean sendSync(T data) throws Exception;

	/**
	 * async/0call 동기처리, force 옵션
	 * 
	 * @param data
	 * @param isBroadcast
	 * @return
	 * @throws Exception
	 */
	boolean sendSync(T data, boolean isBroadcast) throws Exception;

	/**
	 * Topic 지정 동기처리
	 * 
	 * @param topic
	 * @param data
	 * @return
	 * @throws Exception
	 */
	boolean sendSync(String topic, T data) throws Exception;

	/**
	 * async/1call 동기처리
	 * 
	 * @param data
	 * @param timeout
	 * @return
	 * @throws Exception
	 */
	boolean sendSync(T data, boolean isBroadcast, long timeout) throws Exception;

	/**
	 * Topic 지정/1call 동기처리
	 * 
	 * @param topic
	 * @param data
	 * @param timeout
	 * @return
	 * @throws Exception
	 */
	boolean sendSync(String topic, T data, long timeout) throws Exception;

	/**
	 * async/0call 비동기처리
	 * 
	 * @param data
	 * @throws JsonProcessingException
	 */
	void send(T data) throws JsonProcessingException;

	/**
	 * async/0call 비동기처리, force 옵션
	 * 
	 * @param data
	 * @param isBroadcast
	 * @throws JsonProcessingException
	 */
	void send(T data, boolean isBroadcast) throws JsonProcessingException;

	/**
	 * Message를 지정된 토픽으로 비동기 발송
	 * 
	 * @param topic
	 * @param message
	 */
	void send(String topic, String message);

	/**
	 * Topic 지정 비동기처리
	 * 
	 * @param topic
	 * @param data
	 * @throws JsonProcessingException
	 */
	void send(String topic, T data) throws JsonProcessingException;

	void close();

}
