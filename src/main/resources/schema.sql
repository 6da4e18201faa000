CREATE TABLE IF NOT EXISTS classroom_record (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    name VARCHAR(200),
    prepare_id BIGINT DEFAULT 0,
    class_id BIGINT DEFAULT 0,
    subject_id BIGINT DEFAULT 0,
    term_id BIGINT DEFAULT 0,
    creater_id BIGINT DEFAULT 0,
    status INT DEFAULT 0,
    device_type INT DEFAULT 0,
    begin_time TIMESTAMP,
    end_time TIMESTAMP,
    create_time TIMESTAMP
);

CREATE TABLE IF NOT EXISTS classroom_record_info (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    classroom_record_id BIGINT DEFAULT 0,
    module_type INT DEFAULT 0,
    sub_type INT DEFAULT 0,
    source_id BIGINT DEFAULT 0,
    source_name VARCHAR(200),
    release_id BIGINT DEFAULT 0,
    instruct_flag BOOLEAN DEFAULT FALSE,
    duration BIGINT DEFAULT 0,
    begin_time TIMESTAMP,
    end_time TIMESTAMP
);

CREATE TABLE IF NOT EXISTS classroom_student_statistics (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    classroom_record_id BIGINT DEFAULT 0,
    class_id BIGINT DEFAULT 0,
    term_id BIGINT DEFAULT 0,
    subject_id BIGINT DEFAULT 0,
    student_id BIGINT DEFAULT 0,
    creater_id BIGINT DEFAULT 0,
    absence_mark BOOLEAN DEFAULT FALSE,
    praise_number INT DEFAULT 0,
    responder_number INT DEFAULT 0,
    extract_number INT DEFAULT 0,
    handwriting_number INT DEFAULT 0,
    question_number INT DEFAULT 0,
    correct_number INT DEFAULT 0,
    correct_rate DOUBLE DEFAULT 0,
    int_extend INT DEFAULT 0,
    long_extend BIGINT DEFAULT 0,
    double_extend DOUBLE DEFAULT 0,
    create_time TIMESTAMP
);

CREATE TABLE IF NOT EXISTS classroom_player (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    classroom_record_id BIGINT DEFAULT 0,
    class_id BIGINT DEFAULT 0,
    user_id BIGINT DEFAULT 0,
    join_time TIMESTAMP
);

CREATE TABLE IF NOT EXISTS classroom_log (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    classroom_record_id BIGINT DEFAULT 0,
    task_type_id BIGINT DEFAULT 0,
    operation_type_id BIGINT DEFAULT 0,
    user_id BIGINT DEFAULT 0,
    extend VARCHAR(2000),
    content_id BIGINT DEFAULT 0,
    content_type INT DEFAULT 0,
    sub_type INT DEFAULT 0,
    begin_time TIMESTAMP,
    end_time TIMESTAMP
);

CREATE TABLE IF NOT EXISTS classroom_log_tasktype (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    code VARCHAR(100),
    name VARCHAR(100)
);

CREATE TABLE IF NOT EXISTS classroom_log_opertiontype (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    code VARCHAR(100),
    name VARCHAR(100)
);
