-- Stand-in stores of the outside modules (user, classes, prepare, subject, praise, enclosure, work, discussion).
CREATE TABLE IF NOT EXISTS user_detail (user_id BIGINT PRIMARY KEY, name VARCHAR(100), full_name VARCHAR(100), avatar VARCHAR(500));
CREATE TABLE IF NOT EXISTS class_student (class_id BIGINT, student_id BIGINT);
CREATE TABLE IF NOT EXISTS classes (id BIGINT PRIMARY KEY, name VARCHAR(100));
CREATE TABLE IF NOT EXISTS lesson_prepare (id BIGINT PRIMARY KEY, name VARCHAR(200));
CREATE TABLE IF NOT EXISTS subject (id BIGINT PRIMARY KEY, name VARCHAR(100));
CREATE TABLE IF NOT EXISTS praise (id BIGINT AUTO_INCREMENT PRIMARY KEY, user_id BIGINT DEFAULT 0, object_type INT DEFAULT 0,
    sub_type INT DEFAULT 0, object_id BIGINT DEFAULT 0, class_id BIGINT DEFAULT 0, subject_id BIGINT DEFAULT 0,
    number INT DEFAULT 0, creater_id BIGINT DEFAULT 0, create_time TIMESTAMP);
CREATE TABLE IF NOT EXISTS enclosure (id BIGINT AUTO_INCREMENT PRIMARY KEY, from_id BIGINT DEFAULT 0, from_type INT DEFAULT 0,
    file_type INT DEFAULT 0, name VARCHAR(200), path VARCHAR(500), page_number INT DEFAULT 0, order_number INT DEFAULT 0,
    creater_id BIGINT DEFAULT 0, create_time TIMESTAMP);
CREATE TABLE IF NOT EXISTS work_release (id BIGINT PRIMARY KEY, work_id BIGINT DEFAULT 0, module_type INT DEFAULT 0);
CREATE TABLE IF NOT EXISTS answer (id BIGINT AUTO_INCREMENT PRIMARY KEY, release_id BIGINT DEFAULT 0, work_id BIGINT DEFAULT 0,
    class_id BIGINT DEFAULT 0, subject_id BIGINT DEFAULT 0, creater_id BIGINT DEFAULT 0, question_number INT DEFAULT 0,
    objective_question_number INT DEFAULT 0, correct_number INT DEFAULT 0, subjective_correct_rate DOUBLE DEFAULT 0,
    used_time INT DEFAULT 0, create_time TIMESTAMP);
CREATE TABLE IF NOT EXISTS question (id BIGINT PRIMARY KEY, work_id BIGINT DEFAULT 0, type_name VARCHAR(100), order_number INT DEFAULT 0);
CREATE TABLE IF NOT EXISTS question_option (id BIGINT PRIMARY KEY, question_id BIGINT DEFAULT 0, option_val VARCHAR(20), correct_flag INT DEFAULT 0);
CREATE TABLE IF NOT EXISTS student_answer (id BIGINT AUTO_INCREMENT PRIMARY KEY, release_id BIGINT DEFAULT 0, question_id BIGINT DEFAULT 0,
    creater_id BIGINT DEFAULT 0, answer VARCHAR(500), correct INT DEFAULT 0);
CREATE TABLE IF NOT EXISTS discuss_replies (id BIGINT PRIMARY KEY, release_id BIGINT DEFAULT 0, student_id BIGINT DEFAULT 0,
    comment_count INT DEFAULT 0, flower_count INT DEFAULT 0);
CREATE TABLE IF NOT EXISTS discuss_comment (id BIGINT PRIMARY KEY, source_id BIGINT DEFAULT 0, creater_id BIGINT DEFAULT 0);
CREATE TABLE IF NOT EXISTS discuss_flower (id BIGINT PRIMARY KEY, source_id BIGINT DEFAULT 0, user_id BIGINT DEFAULT 0);
CREATE TABLE IF NOT EXISTS discuss_vote_result (id BIGINT PRIMARY KEY, source_id BIGINT DEFAULT 0, student_id BIGINT DEFAULT 0, vote_option_sort INT DEFAULT 0);
